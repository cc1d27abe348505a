/*
 * Drives purchase, restore and product-list calls through Yodo1SdkManager and reads their replies
 * from the "UnitySendMessage target: payload" lines that SdkTestBase captures from standard
 * output. ChannelAdapterGooglePlay.setPaid decides whether a purchase is paid. It is false unless
 * a test sets it, and resetSdk sets it back to false after each test. Expected product data comes
 * straight from src/main/assets/yodo1_products.json, so these tests follow that file's contents.
 */
package com.drateno;

import static org.junit.Assert.*;

import com.drateno.android.sdk.exception.ProductNotFindException;
import com.drateno.android.sdk.helper.ProductData;
import com.drateno.sdk.channel.ChannelAdapterGooglePlay;
import com.drateno.sdkManager.Yodo1SdkManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;

public class PurchaseTest extends SdkTestBase {

    /**
     * Finds the first "UnitySendMessage <target>: " in everything printed, fails with the whole
     * output if it is absent, and returns the rest of that line trimmed. Only the first message to
     * a target is seen, so a test that expects two replies uses two callback names.
     */
    private String sent(String target) {
        String p = printed(), key = "UnitySendMessage " + target + ": ";
        int i = p.indexOf(key);
        assertTrue(p, i >= 0);
        return p.substring(i + key.length(), p.indexOf('\n', i)).trim();
    }

    @Test
    public void requestProductDataSendsTheFilesProducts() throws Exception {
        startGame(PARAMS);
        Yodo1SdkManager.RequestProductData("Shop", "OnProducts");
        // The reply is one JSON object whose keys product_0, product_1 and so on each hold a
        // product as a JSON string, indexed in the file's order.
        JSONObject got = new JSONObject(sent("Shop.OnProducts"));
        JSONArray file = new JSONArray(new String(Files.readAllBytes(Paths.get("src/main/assets/yodo1_products.json")), "UTF-8"));
        // The reply holds exactly one key per product in the file.
        assertEquals(file.length(), got.length());
        for (int i = 0; i < file.length(); i++) {
            JSONObject f = file.getJSONObject(i), p = new JSONObject(got.getString("product_" + i));
            String id = f.getString("productId");
            assertEquals(id, p.getString("productId"));
            // marketId repeats productId.
            assertEquals(id, p.getString("marketId"));
            assertEquals(f.getString("priceDisplay"), p.getString("priceDisplay"));
            // Price is compared as Double.toString text, so 0.99 in the file must arrive as
            // "0.99". Coin is compared as integer text under "amount".
            assertEquals(Double.toString(f.getDouble("price")), p.getString("price"));
            assertEquals(f.getString("currency"), p.getString("currency"));
            // The file's productName is sent as "title".
            assertEquals(f.getString("productName"), p.getString("title"));
            assertEquals(f.getString("description"), p.getString("description"));
            assertEquals(Integer.toString(f.getInt("coin")), p.getString("amount"));
        }
    }

    @Test
    public void purchaseUnpaidRecordsChargeRequestAndFails() throws Exception {
        startGame(PARAMS);
        Yodo1SdkManager.PurchaseConsumable("coins_100", "Shop", "OnBuy");
        // (?s) lets .* span newlines, so the line may sit anywhere in the log. The order id is any
        // run of digits, and the product appears under its channel id with the package prefix.
        assertTrue(logs("Analytics"), logs("Analytics").matches("(?s).*charge request \\d+ com.drateno.rod.coins_100 0.99 USD 100.0 1\n.*"));
        // When unpaid, arg1 is 0 and msg is "transactionFailed: " followed by the product id.
        assertEquals("{\"arg1\":0,\"msg\":\"transactionFailed: coins_100\"}", sent("Shop.OnBuy"));
    }

    @Test
    public void purchaseUnknownIdOnlyLogsError() throws Exception {
        startGame(PARAMS);
        // An id that is not in the product file only logs an error under "Unity". No charge
        // request is logged and no message is sent.
        Yodo1SdkManager.PurchaseConsumable("gems_1", "Shop", "OnBuy");
        assertTrue(logs("Unity").contains("PurchaseConsumable error"));
        assertFalse(logs("Analytics").contains("charge request"));
        assertFalse(printed().contains("UnitySendMessage"));
    }

    @Test
    public void paidPurchaseSucceeds() throws Exception {
        startGame(PARAMS);
        ChannelAdapterGooglePlay.setPaid(true);
        Yodo1SdkManager.PurchaseConsumable("coins_600", "Shop", "OnBuy");
        // When paid, arg1 is 1 and msg is the bare product id.
        assertEquals("{\"arg1\":1,\"msg\":\"coins_600\"}", sent("Shop.OnBuy"));
    }

    @Test
    public void nonRepeatableBoughtTwiceIsOwned() throws Exception {
        startGame(PARAMS);
        ChannelAdapterGooglePlay.setPaid(true);
        // remove_ads is not repeatable (see the last test), so the second purchase meets an item
        // already bought.
        Yodo1SdkManager.PurchaseConsumable("remove_ads", "Shop", "First");
        Yodo1SdkManager.PurchaseConsumable("remove_ads", "Shop", "Second");
        assertEquals("{\"arg1\":1,\"msg\":\"remove_ads\"}", sent("Shop.First"));
        // The second purchase logs code 208 under "Yodo1" and answers arg1 2 instead of 1.
        assertTrue(logs("Yodo1").contains("code = 208"));
        assertEquals("{\"arg1\":2,\"msg\":\"remove_ads\"}", sent("Shop.Second"));
    }

    @Test
    public void restoreSendsEachProductSold() throws Exception {
        startGame(PARAMS);
        Yodo1SdkManager.Restore("Shop", "OnRestore");
        // Restore before any paid purchase sends no message at all.
        assertFalse(printed().contains("UnitySendMessage"));
        ChannelAdapterGooglePlay.setPaid(true);
        Yodo1SdkManager.PurchaseConsumable("coins_100", "Shop", "OnBuy");
        assertEquals("{\"arg1\":1,\"msg\":\"coins_100\"}", sent("Shop.OnBuy"));
        Yodo1SdkManager.PurchaseConsumable("remove_ads", "Shop", "OnBuy");
        Yodo1SdkManager.Restore("Shop", "OnRestore");
        // Splitting on the marker gives one more piece than there are occurrences, so this counts
        // exactly one restore message. The consumable coins_100 is not among the restored items.
        assertEquals(1, printed().split("UnitySendMessage Shop.OnRestore").length - 1);
        assertEquals("remove_ads", sent("Shop.OnRestore"));
    }

    @Test
    public void buildGivesTheFilesProductAndThrowsForUnknownId() throws Exception {
        // build needs no startGame: it maps a product id from the file to its channel id.
        ProductData product = ProductData.build("remove_ads");
        assertEquals("com.drateno.rod.remove_ads", product.getChannelFid());
        assertFalse(product.isRepeated());
        try {
            // An id that is not in the file must throw ProductNotFindException; reaching fail()
            // means nothing was thrown.
            ProductData.build("gems_1");
            fail();
        } catch (ProductNotFindException expected) {
        }
    }
}
