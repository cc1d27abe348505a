/*
 * Parses the JSON array in the app's assets into ProductData objects keyed by productId and keeps
 * them in memory. getProductData looks one product up. getProductDatas returns all of them as a
 * list.
 */
package com.drateno.android.sdk.helper;

import android.content.Context;

import com.drateno.android.sdk.Yodo1Builder;
import com.drateno.sdk.kit.YLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品工厂类: the products of assets/yodo1_products.json, read on first use, in file order.
 */
public class Yodo1ProductFactory {

    private static final String FILE_NAME = "yodo1_products.json";
    private static Yodo1ProductFactory instance;
    /**
     * null until the first read; after that the file is never read again, even if that first read
     * failed.
     */
    private Map<String, ProductData> products;

    private Yodo1ProductFactory() {}

    public static Yodo1ProductFactory getInstance() {
        if (instance == null) {
            instance = new Yodo1ProductFactory();
        }
        return instance;
    }

    /**
     * null for an id that the file does not hold.
     */
    public ProductData getProductData(String productId) {
        return getProducts().get(productId);
    }

    public List<ProductData> getProductDatas() {
        // A new list on each call, so changing it leaves the stored products alone.
        return new ArrayList<>(getProducts().values());
    }

    /**
     * synchronized so two first calls cannot both build the map.
     */
    private synchronized Map<String, ProductData> getProducts() {
        if (products == null) {
            products = new LinkedHashMap<>();
            // Needs the application already set in Yodo1Builder; a null one throws inside the try,
            // is logged, and leaves the map empty for good.
            Context context = Yodo1Builder.getInstance().getApplication();
            try (InputStream in = context.getAssets().open(FILE_NAME)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                JSONArray array = new JSONArray(out.toString("UTF-8"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = array.getJSONObject(i);
                    // productId is required: an entry without it throws, which ends the loop but
                    // keeps the products read before it.
                    ProductData product = new ProductData(json.getString("productId"));
                    product.setProductName(json.optString("productName"));
                    product.setProductPrice(json.optDouble("price", 0));
                    product.setProductDesc(json.optString("description"));
                    // Missing fields fall back to defaults: repeatable to true, price and coin to
                    // 0, and the string fields to "".
                    product.setIsRepeated(json.optBoolean("repeatable", true));
                    product.setCurrency(json.optString("currency"));
                    product.setCoin(json.optInt("coin"));
                    product.setPriceDisplay(json.optString("priceDisplay"));
                    product.setChannelFid(json.optString("channelFid"));
                    // A repeated productId replaces the earlier product's data but keeps the
                    // earlier entry's place in the order.
                    products.put(product.getProductId(), product);
                }
            } catch (Exception e) {
                YLog.e("Yodo1ProductFactory, " + FILE_NAME + " 读取失败: " + e);
            }
        }
        return products;
    }
}
