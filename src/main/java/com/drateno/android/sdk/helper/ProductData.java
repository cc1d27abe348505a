/*
 * Holds one purchasable product's id, name, price, description, currency, in-game coin amount,
 * price text and channel billing-point id. Instances come from build, which asks the
 * Yodo1ProductFactory singleton for the product and throws when it has none. The constructor and
 * the setters for price text and channel id are protected, so only code in this package or a
 * subclass can use them. Defaults are a repeatable purchase, CNY currency, zero coin and empty
 * price text.
 */
package com.drateno.android.sdk.helper;

import android.text.TextUtils;

import com.drateno.android.sdk.exception.ProductNotFindException;

public class ProductData {

    private String productId;
    private String productName;
    private double productPrice;
    /**
     * Starts null, because productName has no value yet when this initializer runs, and it does
     * not follow later setProductName calls.
     */
    private String productDesc = productName;
    private boolean isRepeated = true; //是否可重复购买

    private String currency = CURRENCY_CNY; //货币名称
    private int coin = 0; //游戏内货币量，没有可不赋值

    private String priceDisplay = "";//价格描述文本，一般包含货币符号及价格,如:￥6.00

    private String channelFid;// 渠道计费点id

    public static final String CURRENCY_CNY="CNY";
    public static final String CURRENCY_USD="USD";
    public static final String CURRENCY_HKD="HKD";
    public static final String CURRENCY_EUR="EUR";
    public static final String CURRENCY_JPY="JPY";
    public static final String CURRENCY_CAD="CAD";
    public static final String CURRENCY_AUD="AUD";

    protected ProductData(String productIdentifier){
        this.productId = productIdentifier;
    }

    /**
     * Throws ProductNotFindException with the requested id when the factory returns null, so
     * callers never receive a null product.
     */
    public static ProductData build(String productIdentifier) throws ProductNotFindException {
        ProductData productData = Yodo1ProductFactory.getInstance().getProductData(productIdentifier);
        if(productData == null)
            throw new ProductNotFindException(productIdentifier);
        return productData;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(double productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductDesc() {
        return productDesc;
    }

    /**
     * Null or empty input is ignored, so a description once set cannot be cleared back to empty.
     */
    public void setProductDesc(String productDesc) {
        if(!TextUtils.isEmpty(productDesc)) {
            this.productDesc = productDesc;
        }
    }

    public boolean isRepeated() {
        return isRepeated;
    }

    public void setIsRepeated(boolean isRepeated) {
        this.isRepeated = isRepeated;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * Null or empty input keeps the current value, so the currency stays CNY unless a non-empty
     * code is given.
     */
    public void setCurrency(String currency) {
        if(!TextUtils.isEmpty(currency)){
            this.currency = currency;
        }
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public String getPriceDisplay() {
        return priceDisplay;
    }

    protected void setPriceDisplay(String priceDisplay) {
        this.priceDisplay = priceDisplay;
    }

    public String getChannelFid() {
        return channelFid;
    }

    protected void setChannelFid(String channelFid) {
        this.channelFid = channelFid;
    }
}
