package com.drateno.sdk.channel;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.drateno.android.sdk.callback.Yodo1PayCallback;
import com.drateno.android.sdk.callback.Yodo1ResultCallback;
import com.drateno.android.sdk.constants.PayType;
import com.drateno.android.sdk.constants.Yodo1Constants;
import com.drateno.android.sdk.helper.ProductData;
import com.drateno.sdk.adapter.ChannelAdapterBase;
import com.drateno.sdk.adapter.function.PayAdapterBase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the Google Play channel and its billing service. Billing answers unpaid: no player
 * pays here, and only a test's own call to setPaid makes a payment go through. Of what it sold,
 * only the products that are not repeatable are kept on the device, as what the player owns:
 * for restore and the check against buying them twice. Repeatable products are used up.
 */
public class ChannelAdapterGooglePlay extends ChannelAdapterBase {

    private static final String SP_NAME = "google_play_billing";
    private static final String SP_KEY_SOLD = "sold";
    private static boolean paid = false;

    /**
     * For tests only: whether the player pays for the next payments.
     */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    private final PayAdapterBase payAdapter = new PayAdapterBase() {
        @Override
        public void pay(Activity activity, ProductData product, Yodo1PayCallback callback) {
            if (!paid) {
                callback.onResult(Yodo1ResultCallback.ResultCode.Failed, "unpaid", PayType.channel.val());
                return;
            }
            if (!product.isRepeated()) {
                Set<String> sold = new HashSet<>(getSold(activity).getStringSet(SP_KEY_SOLD, new HashSet<String>()));
                sold.add(product.getProductId());
                getSold(activity).edit().putStringSet(SP_KEY_SOLD, sold).apply();
            }
            callback.onResult(Yodo1ResultCallback.ResultCode.Success, "GPA." + System.currentTimeMillis(), PayType.channel.val());
        }

        @Override
        public List<String> getPurchasedProductIds(Activity activity) {
            return new ArrayList<>(getSold(activity).getStringSet(SP_KEY_SOLD, new HashSet<String>()));
        }

        private SharedPreferences getSold(Context context) {
            return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
    };

    @Override
    public String getChannelCode() {
        return Yodo1Constants.CHANNEL_CODE_GOOGLE;
    }

    @Override
    public PayAdapterBase getPayAdapter() {
        return payAdapter;
    }
}
