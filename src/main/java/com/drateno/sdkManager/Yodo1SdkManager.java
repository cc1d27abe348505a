/*
 * Bridges a Unity game to a mobile SDK's purchase, login, rewarded video, cloud save, achievement,
 * leaderboard and analytics services, plus a few Android dialog, toast, share and store helpers.
 * Most calls from Unity store the name of a Unity object and method in static fields, then start
 * an asynchronous SDK request. The listener objects payListener, listener and loadData later read
 * those fields and answer through UnityPlayer.UnitySendMessage, usually as a JSON string with an
 * integer arg1 status and a msg. Each request type keeps one static target pair, so a later call
 * replaces the target that an earlier pending request will answer to, and an empty name suppresses
 * the reply. Initialize must run before showProgressDialog, which reaches its dialog through
 * m_instance.
 */
package com.drateno.sdkManager;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.drateno.android.sdk.callback.Yodo1AccountListener;
import com.drateno.android.sdk.callback.Yodo1AdvertCallback;
import com.drateno.android.sdk.callback.Yodo1PurchaseListener;
import com.drateno.android.sdk.callback.Yodo1ResultCallback;
import com.drateno.android.sdk.constants.LoginType;
import com.drateno.android.sdk.constants.PayType;
import com.drateno.android.sdk.entity.AdError;
import com.drateno.android.sdk.entity.AdEvent;
import com.drateno.android.sdk.entity.Yodo1User;
import com.drateno.android.sdk.helper.ProductData;
import com.drateno.android.sdk.open.Yodo1Advert;
import com.drateno.android.sdk.open.Yodo1Analytics;
import com.drateno.android.sdk.open.Yodo1GameUtils;
import com.drateno.android.sdk.open.Yodo1Purchase;
import com.drateno.android.sdk.open.Yodo1UserCenter;
import com.drateno.sdk.kit.YLog;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class Yodo1SdkManager {
    /**
     * Set by the first Initialize call and never replaced afterwards; showProgressDialog reads its
     * dialog through it, so it must be non-null before that method runs.
     */
    public static Yodo1SdkManager m_instance = null;
    protected static boolean adReadly = false;
    private static final String TAG = "Unity";
	private static final String UNITYCLASS = "Yodo1ManagerAndroid";
	/**
	 * Unity target for the product list, set by RequestProductData; while either name is empty,
	 * queryProductInfo only logs the list.
	 */
	public static String RequestProductDataObj = "";
	public static String RequestProductDatamethodName = "";

    private static final String CLASSNAME = "Yodo1SdkManager";
    /**
     * Turns SDK purchase, product query and restore results into Unity messages, using the targets
     * saved by PurchaseConsumable, RequestProductData and Restore respectively.
     */
    public static Yodo1PurchaseListener payListener = new Yodo1PurchaseListener() {
        @Override
        public void purchased(int state, String orderId, ProductData product, PayType payType) {
            YLog.d("demo, purchased, code = " + state + ", orderId = " + orderId + ", payType = " + payType);
			// Without a target from PurchaseConsumable the result is only logged and nothing
			// reaches Unity.
			if(purchaseObj.equals("") ||  purchaseMethodName.equals(""))
			 	return;
			
			// arg1 encodes the outcome for Unity: 1 bought, 2 already owned, 0 cancelled or
			// failed; msg is the bare product id for the first two and prefixed text such as
			// "transactionCancelled: gems" for the others.
			switch (state) {
				case ERROR_CODE_SUCCESS:
					Log.d(TAG, CLASSNAME + "  PurchaseConsumable, provideContent : productId=" + product.getProductId());
					try{
						JSONObject json = new JSONObject();
						json.put("arg1", 1);
						json.put("msg", product.getProductId() );
						UnityPlayer.UnitySendMessage(purchaseObj, purchaseMethodName, json.toString());
					} catch(Exception e) {
					
					}
					break;
				case ERROR_CODE_OWN:
					Log.d(TAG, CLASSNAME + " Item Already Owned");
					try{
						JSONObject json = new JSONObject();
						json.put("arg1", 2);
						json.put("msg", product.getProductId() );
						UnityPlayer.UnitySendMessage(purchaseObj, purchaseMethodName, json.toString());
					} catch(Exception e) {
					
					}
					break;
				case ERROR_CODE_CANCEL:
					Log.d(TAG, CLASSNAME + "  PurchaseConsumable, transactionCancelled : productId=" + product.getProductId());
					try{
						JSONObject json = new JSONObject();
						json.put("arg1", 0);
						json.put("msg", "transactionCancelled: " + product.getProductId() );
						UnityPlayer.UnitySendMessage(purchaseObj, purchaseMethodName, json.toString());
					} catch(Exception e) {
					
					}
					break;
				// Any state other than the three handled codes is reported like a cancel with arg1
				// 0, but with a transactionFailed prefix.
				default:
					Log.d(TAG, CLASSNAME + "  PurchaseConsumable, transactionCancelled : productId=" + product.getProductId());
					try{
						JSONObject json = new JSONObject();
						json.put("arg1", 0);
						json.put("msg", "transactionFailed: " + product.getProductId() );
						UnityPlayer.UnitySendMessage(purchaseObj, purchaseMethodName, json.toString());
					} catch(Exception e) {
					
					}
					break;
			}
        }

        @Override
        public void queryProductInfo(int code, List<ProductData> products) {
            YLog.d("demo, queryProductInfo, code = " + code + ", products.size = " + (products == null ? 0 : products.size()));
			// A null list or a missing target ends the call; an empty list still sends "{}" to
			// Unity.
			if( products == null || RequestProductDataObj.equals("") ||  RequestProductDatamethodName.equals(""))
				return;
			
			// Products are keyed by position, product_0, product_1 and so on, and each value is a
			// JSON object serialised to a string, so Unity must parse the inner values a second
			// time.
			JSONObject forUnityProductDatas = new JSONObject();
			for (int i = 0; i < products.size(); i++) {
				ProductData product = products.get(i);
				YLog.d("demo, queryProductInfo, product" + i + ", Id = " + product.getProductId() + ", name = " + product.getProductName() + ", price = " + product.getProductPrice());
				
				JSONObject forUnityProductData = new JSONObject();
				try{
					forUnityProductData.put("productId", product.getProductId());
					// marketId repeats the product id.
					forUnityProductData.put("marketId", product.getProductId());
					forUnityProductData.put("priceDisplay", product.getPriceDisplay());
					// Price and coin amount are sent as text; a price of 0.99 becomes "0.99".
					forUnityProductData.put("price", Double.toString(product.getProductPrice()));
					forUnityProductData.put("currency", product.getCurrency());
					forUnityProductData.put("title",  product.getProductName());
					forUnityProductData.put("description",  product.getProductDesc());
					forUnityProductData.put("amount",  Integer.toString(product.getCoin()));
			
					forUnityProductDatas.put("product_"+Integer.toString(i), forUnityProductData.toString() );
				}catch(Exception e){
					Log.d(TAG, CLASSNAME + "  RequestProductData: productRequestCallback: convert product failed");
				}
			}	
			UnityPlayer.UnitySendMessage(RequestProductDataObj, RequestProductDatamethodName, forUnityProductDatas.toString());
        }

        @Override
        public void restorePurchased(int code, List<ProductData> products) {
            YLog.d("demo, restorePurchased, code = " + code + ", products.size = " + (products == null ? 0 : products.size()));
			// Same guard as queryProductInfo, using the target saved by Restore.
			if( products == null || restoreObjName.equals("") ||  restoreMethodName.equals(""))
				return;
			
			for (int i = 0; i < products.size(); i++) {
				ProductData product = products.get(i);
				YLog.d("demo, restorePurchased, product" + i + ", Id = " + product.getProductId() + ", name = " + product.getProductName() + ", price = " + product.getProductPrice());
				// Each restored product is a separate Unity message carrying only the bare product
				// id, not JSON.
				UnityPlayer.UnitySendMessage(restoreObjName, restoreMethodName, product.getProductId() );
			}
        }
    };
    
  
	/**
	 * Order id of the latest purchase attempt, its start time in milliseconds as text; cleared
	 * when starting the purchase throws.
	 */
	static String currentOrderId = "";
	static String purchaseObj = "";
	static String purchaseMethodName = "";
	/**
	 * Logs the ShowLogoScreen analytics event first, then records this object as m_instance only
	 * if none exists yet, so a second instance does not replace the first.
	 */
	public void Initialize() {	
		Log.d(TAG, CLASSNAME + " Initialize" + Thread.currentThread().getName() + "--" + Thread.currentThread().getId());
		CustomEventNoParam("ShowLogoScreen");
		if (m_instance == null) {
				m_instance = this;
		}	
        if(params == null) {
        	 params = new HashMap<String,String>();
        }
	}
	
	/**
	 * Saves the reply target before starting the query, so queryProductInfo finds it when the SDK
	 * answers.
	 */
	public static void RequestProductData(String obj, String methodName) {
      Log.d(TAG, CLASSNAME + "  RequestProductData: , obj: " + obj + ", methodName: " + methodName);
	  RequestProductDataObj = obj;
	  RequestProductDatamethodName = methodName;
      Yodo1Purchase.queryProducts(yodo1Activity.activity);
	}
	
	/**
	 * The outcome arrives later in payListener.purchased, which replies to the target stored here.
	 */
	public static void PurchaseConsumable(final String pid, String obj, String methodName) {
      Log.d(TAG, CLASSNAME + "  ProductId: " + pid);

      Log.d(TAG, CLASSNAME + "  PurchaseConsumable: , obj: " + obj + ", methodName: " + methodName);
      purchaseObj = obj;
      purchaseMethodName = methodName;
	  currentOrderId = ""+System.currentTimeMillis();
      try{
	  	ProductData product = ProductData.build(pid );
		// The coin count is passed as the virtual currency amount and "1" as the payment type; an
		// exception from build, this call or pay skips the rest of the block and clears
		// currentOrderId.
		ChargeRequestAnalytics(currentOrderId, product.getChannelFid(), product.getProductPrice(), product.getCurrency(), product.getCoin(), "1");
		Yodo1Purchase.pay(yodo1Activity.activity, PayType.channel, product, "");
	  }catch(Exception e){
	  	Log.d(TAG, CLASSNAME + "  PurchaseConsumable error");
		currentOrderId = "";
	  }		
	}
 	
    private static String restoreObjName = "";
    private static String restoreMethodName = "";
	/**
	 * Stores the target read by restorePurchased, then asks the SDK to restore purchases.
	 */
	public static void Restore(String obj, String methodName) {
		Log.d(TAG, CLASSNAME + "  Restore: , obj: " + obj + ", methodName: " + methodName);
		restoreObjName = obj;
		restoreMethodName = methodName;
		Yodo1Purchase.restorePurchase(yodo1Activity.activity);
	}
	
    /**
     * Logs Google capture support as a side note, then returns the SDK login state.
     */
    public static boolean isLogin() {
		  Log.d(TAG, CLASSNAME + "  isLogin" + Yodo1UserCenter.isCaptureSupported(yodo1Activity.activity, LoginType.Google));
    	return Yodo1UserCenter.isLogin();
    }
    
    /**
     * Leaves the login target empty, so onLogin sends nothing to Unity for this login.
     */
    public static void Login() {
    	  Login("", "");
    }
    
    /**
     * Stores the target read by listener.onLogin, then starts a Google-type login with an empty
     * extra argument.
     */
    public static void Login(String obj, String methodName) {
    	Log.d(TAG, CLASSNAME + "  LOGIN");
    	loginObj = obj;
    	loginMethodName = methodName;

		Yodo1UserCenter.login(yodo1Activity.activity, LoginType.Google, "");
    }
	
	public static void Loginout() {
		 Yodo1UserCenter.logout(yodo1Activity.activity);
	}
	
	public static void ShowInterstitialAd() {
		Log.d(TAG, CLASSNAME + " ShowInterstitialAd: ");
	}	
		
	public static boolean HasAdVideo() {
		boolean isHaveAd = Yodo1Advert.videoAdIsLoaded(yodo1Activity.activity);
		Log.d(TAG, CLASSNAME + " Is Have Ad :"+isHaveAd+"");
		return isHaveAd;
	}
	
	/**
	 * obj and methodName are captured by the callback, so each ad show replies to its own target
	 * rather than to shared static fields.
	 */
	public static void ShowAdVideo(String obj, String methodName){
		Log.d(TAG, CLASSNAME + " ShowAdVideo");

		Yodo1Advert.showVideoAd(yodo1Activity.activity, new Yodo1AdvertCallback() {
			@Override
			public void onEvent(AdEvent event, String msg) {
				try {
					switch (event) {
					// FINISH reports arg1 1; if the JSON cannot be built, the plain text
					// VIDEO_FINISH is sent instead.
					case FINISH: {
						Log.d(TAG, CLASSNAME + " onShowAd-FINISH:" + msg);
						String jsonData = "VIDEO_FINISH";
						try{
							JSONObject json = new JSONObject();
							json.put("arg1", 1);
							json.put("msg", msg );
							jsonData = json.toString();
						} catch(Exception e) {}
						
						UnityPlayer.UnitySendMessage(obj, methodName, jsonData );
						} 
						break;
					// A close is reported exactly like an error with arg1 0, so Unity sees success
					// only after FINISH; other events send nothing.
					case CLOSE:
					case ERROR: {
						Log.d(TAG, CLASSNAME + " onShowAd-ERROR:" + msg + ",RewardVideoEvent:" + event);
						String jsonData = "ERROR";
						try{
							JSONObject json = new JSONObject();
							json.put("arg1", 0);
							json.put("msg", msg );
							jsonData = json.toString();
						} catch(Exception e) {}
						
						UnityPlayer.UnitySendMessage(obj, methodName, jsonData );
						} 
						break;
					default:
						break;
					}
				}catch (Exception e) {
				}
			}

			@Override
			public void onAdError(AdError error, String msg) {

			}
		});
	}
	
	/**
	 * type is passed straight to Toast as its duration, for example Toast.LENGTH_LONG from
	 * captureScreen; the toast is built and shown on the UI thread.
	 */
	public static void PopMessgae(final String mes, final int type) {
		yodo1Activity.activity.runOnUiThread(new Runnable() {
			public void run() {
				Toast toast = Toast.makeText(yodo1Activity.activity.getApplicationContext(),
						 mes, type);
				toast.show();
			}
		});
	}
	
	public static String GetDeviceId() {
	   return Yodo1GameUtils.getDeviceId(yodo1Activity.activity);
	}

	public void dismissProgressDialog() {
		Log.d(TAG, CLASSNAME + " dismissProgressDialog");
		// Posted to the UI thread like showProgressDialog, so it runs after a show posted before it.
		yodo1Activity.activity.runOnUiThread(new Runnable() {
			public void run() {
				// The null check covers a dismiss that arrives before any show has created the
				// dialog.
				if (mProgressDialog != null && mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
				}
			}
		});
	}
	
	public static void SendNotification( String appName, String title, String content, int delayTime )
	{
	}
	
	/**
	 * Created lazily by showProgressDialog and reused by every later call.
	 */
	private ProgressDialog mProgressDialog;
	private HashMap<String, String> params = null;
	/**
	 * Shows an alert that back presses and outside taps cannot close; only its single button
	 * dismisses it, and that button's listener does nothing else.
	 */
	public static void showAlert(final String title,final String content, final String buttonText) {
		Log.d(TAG, CLASSNAME + " showAlert:" + title + "," + content + "," + buttonText);
		yodo1Activity.activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Log.d(TAG, CLASSNAME + " showAlert,run");

				AlertDialog.Builder builder = new AlertDialog.Builder(yodo1Activity.activity);
				builder.setMessage(content)
						.setTitle(title)
						.setCancelable(false)
						.setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
							}
						});
				AlertDialog alert = builder.create();
				alert.show();
			}
		});
	}

	/**
	 * Keeps one dialog on m_instance and replaces only its message, so repeated calls update the
	 * text instead of stacking dialogs.
	 */
	public static void showProgressDialog(final String msg) {

		Log.d(TAG, CLASSNAME + " showProgressDialog:" + msg);
		yodo1Activity.activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Log.d(TAG, CLASSNAME + " showProgressDialog,run");
				if (m_instance.mProgressDialog == null) {
					m_instance.mProgressDialog = new ProgressDialog(
							yodo1Activity.activity);
					m_instance.mProgressDialog.setIndeterminate(true);
					m_instance.mProgressDialog.setCanceledOnTouchOutside(false);
				}
				m_instance.mProgressDialog.setMessage(msg);
				m_instance.mProgressDialog.show();
				
				
			}
		});
	}

	public static void ShareIntent(final String text, final String subject, final String chooserText, final String pathToImage) {

		yodo1Activity.activity.runOnUiThread(new Runnable() {
			public void run() {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_TEXT, text);
				intent.putExtra(Intent.EXTRA_SUBJECT, subject);

				// if there is a pathToImage attached, lets add it
				if (pathToImage != null) {
					File file = new File(pathToImage);
					// A path to a missing file is logged, and the share goes ahead as text only.
					if (file.exists()) {
						Uri imageUri = Yodo1ShareProvider.getUri(yodo1Activity.activity, file);
						intent.setType("image/*");
						intent.putExtra(Intent.EXTRA_STREAM, imageUri);
						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					} else {
						Log.d(TAG, CLASSNAME + "found a path to an image but it wasnt valid. Ensure the path points to an actual file.");
					}
				}

				Log.d(TAG, CLASSNAME + "starting Activity with Intent chooser");
				yodo1Activity.activity.startActivity(Intent.createChooser(intent,
						chooserText));
			}
		});
	}

	/**
	 * Opens the store details page built from this app's package name with ACTION_VIEW, letting
	 * the system pick the handler.
	 */
	public static void OpenReviewPageInPlayStore() {
		Log.d(TAG, CLASSNAME + " openReviewPageInPlayStore");
		String address = "https://play.google.com/store/apps/details?id=" + yodo1Activity.activity.getPackageName();
		Intent marketIntent = new Intent(Intent.ACTION_VIEW);
		marketIntent.setData(Uri.parse(address));
		yodo1Activity.activity.startActivity(marketIntent);
	}

	/**
	 * Returns the package versionName, or "unknown" if the lookup throws; OnlineValue and
	 * OpenDebugMode append this value to their config keys.
	 */
	public static String GetVersionName() {
		Context context = yodo1Activity.activity.getApplicationContext();
		String version = "unknown";
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			Log.d(TAG, CLASSNAME + " getVersion" + pi.versionName);
			version = pi.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}

	/**
	 * Returns the package versionCode, or 28 when the lookup throws.
	 */
	public static int getVersionCode() {
		Context context = yodo1Activity.activity.getApplicationContext();
		int versionCode = 28;

		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			Log.d(TAG, CLASSNAME + " VersionCode" + pi.versionCode);
			versionCode = pi.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionCode;
	}


	/**
	 * Saves only while logged in; otherwise the data is dropped with a log line and is not
	 * retried.
	 */
	public static void SaveToCloud(String saveName, String saveStr) {

		if (Yodo1UserCenter.isLogin())
		{
			Yodo1UserCenter.saveToCloud(yodo1Activity.activity, saveName, saveStr);
		}
		else
		{
			Log.d(TAG, CLASSNAME + "SaveToCloud NO Login");
		}
	}

	public static void LoadToCloud(String saveName) {
		LoadToCloud(saveName, "", "");
	}

	/**
	 * The target is stored before the login check, so even when not logged in it replaces the
	 * previous target, though no load starts and no reply follows.
	 */
	public static void LoadToCloud(String saveName, String obj, String methodName) {
		loadObj = obj;
		loadMethodName = methodName;
		if (Yodo1UserCenter.isLogin())
		{
			Yodo1UserCenter.loadToCloud(yodo1Activity.activity, saveName, loadData);		
		}
		else
		{
			Log.d(TAG, CLASSNAME + "loadToCloud NO Login");
		}
	}

	/**
	 * parserToMap(null) yields an empty map, so the event is sent with a single data key mapped to
	 * null.
	 */
	public static void CustomEventNoParam(String eventId) {
			Log.d(TAG, CLASSNAME + " CustomEvent: , eventId: " + eventId );
		try{
			Map params = parserToMap(null);
			params.put("data", null);	
			Yodo1Analytics.eventAnalytics(eventId, params);
			Log.d(TAG, CLASSNAME + " CustomEvent: Succeeded");
	 	}catch(Exception e) {
			Log.d(TAG, CLASSNAME + " CustomEvent: Failed with: " + e.toString());
		}
	}
	
	/**
	 * eventLabel is only logged; the parameters come from jsonData through parserToMap, and any
	 * exception is caught and logged.
	 */
	public static void CustomEvent(String eventId, String eventLabel, String jsonData ) {
			Log.d(TAG, CLASSNAME + " CustomEvent: , eventId: " + eventId + ", eventLabel: " + eventLabel + ", jsonData: " + jsonData);
		try{
			Map params = parserToMap(jsonData);	
			Yodo1Analytics.eventAnalytics(eventId, params);
			Log.d(TAG, CLASSNAME + " CustomEvent: Succeeded");
	 	}catch(Exception e) {
			Log.d(TAG, CLASSNAME + " CustomEvent: Failed with: " + e.toString());
		}
		
	}
		
	/**
	 * paymentType must be decimal integer text such as "1"; anything else makes parseInt throw
	 * NumberFormatException, which this method does not catch.
	 */
	public static void ChargeRequestAnalytics(String orderId, String iapId, double currencyAmount, String currencyType, double virtualCurrencyAmount,
            String paymentType) {
	   	Log.d(TAG, CLASSNAME + " ChargeRequestAnalytics: , orderId: " + orderId + ", iapId: " + iapId + ", currencyAmount: " + currencyAmount + ", currencyType: " + currencyType + ", virtualCurrencyAmount: " + virtualCurrencyAmount + ", paymentType: " + paymentType);
		Yodo1Analytics.onChargeRequest(orderId, iapId, currencyAmount, currencyType,
                virtualCurrencyAmount, Integer.parseInt(paymentType));
	}
	
	/**
	 * source is only logged; the SDK receives just the order id.
	 */
	public static void ChargeSuccessAnalytics(String orderId, int source ) {
			Log.d(TAG, CLASSNAME + " ChargeSuccessAnalytics: , orderId: " + orderId + ", source: " + source);
		Yodo1Analytics.onChargeSuccess(orderId);
		Log.d(TAG, CLASSNAME + " ChargeSuccessAnalytics: Succeeded");
	}

    public static void BuyAnalytics(String itemId, int buyNum, double gamecoin ) {
			Log.d(TAG, CLASSNAME + " BuyAnalytics: , itemId: " + itemId + ", buyNum: " + buyNum + ", gamecoin: " + gamecoin);
		Yodo1Analytics.onPurchanse(itemId, buyNum, gamecoin);
	}
	
	/**
	 * A negative count is recorded as its magnitude, so -3 and 3 both record a use of 3.
	 */
	public static void UseAnalytics(String itemId, int useNum, double gamecoin ) {
		if(useNum < 0) useNum = -useNum;
			Log.d(TAG, CLASSNAME + " UseAnalytics: , itemId: " + itemId + ", useNum: " + useNum + ", gamecoin: " + gamecoin);
		Yodo1Analytics.onUse(itemId, useNum, gamecoin);
	}
	
    /**
     * type is passed through, and the third argument is always empty.
     */
    public static void RewardAnalytics(double gamecoin,  int type ) {
			Log.d(TAG, CLASSNAME + " RewardAnalytics: , gamecoin: " + gamecoin + ", type: " + type);
		Yodo1Analytics.onReward(gamecoin, type, "");
	}
	
	/**
	 * Like FinishMission and FailMission, it catches SDK exceptions and logs them instead of
	 * throwing to the caller.
	 */
	public static void StartMission(String levelName) {
			Log.d(TAG, CLASSNAME + " StartLevel: , levelName: " + levelName);
		try{
			Yodo1Analytics.missionBegin(levelName);
			Log.d(TAG, CLASSNAME + " StartLevel: Succeeded");
	 	}catch(Exception e) {
			Log.d(TAG, CLASSNAME + " StartLevel: Failed with: " + e.toString());
		}
	}
	
	public static void FinishMission(String levelName) {
			Log.d(TAG, CLASSNAME + " FinishLevel: , levelName: " + levelName);
		try{
			Yodo1Analytics.missionCompleted(levelName);
			Log.d(TAG, CLASSNAME + " FinishLevel: Succeeded");
	 	}catch(Exception e) {
			Log.d(TAG, CLASSNAME + " FinishLevel: Failed with: " + e.toString());
		}
	}
	
	public static void FailMission(String levelName ) {
			Log.d(TAG, CLASSNAME + " FailLevel: , levelName: " + levelName);
		try{
			Yodo1Analytics.missionFailed(levelName, "");
			Log.d(TAG, CLASSNAME + " FailLevel: Succeeded");
	 	}catch(Exception e) {
			Log.d(TAG, CLASSNAME + " FailLevel: Failed with: " + e.toString());
		}
	}
	/**
	 * Submits a user keyed by the device id with the given level; exceptions are caught and
	 * logged.
	 */
	public static void SetPlayerLevel(int level){
		Log.d(TAG, CLASSNAME + " Set Player Level: "+level);
		try{
			Yodo1User user = new Yodo1User(Yodo1GameUtils.getDeviceId(yodo1Activity.activity));
			user.setLevel(level);
			Yodo1UserCenter.sumbitUser(yodo1Activity.activity, user);
			Log.d(TAG, CLASSNAME + " Set Player Level: Succeeded");
	 	}catch(Exception e) {
			Log.d(TAG, CLASSNAME + " FailLevel: Failed with: " + e.toString());
		}
	}
	

	/**
	 * Unlocks only while logged in; a false return from the SDK is logged as unsupported, and
	 * nothing is reported to Unity in either case.
	 */
	public static void UnlockAchievement(String id) {

		if (Yodo1UserCenter.isLogin())
		{
			boolean isSuccess = Yodo1UserCenter.achievementsUnlock(yodo1Activity.activity, id);

			if (!isSuccess)
			{
				Log.d(TAG, CLASSNAME + "achievementsUnlock NO Support");
			}
		}
		else
		{
			Log.d(TAG, CLASSNAME + "achievementsUnlock NO Login");
		}
	}

	/**
	 * Same checks as the one-argument form, but passes step to the SDK along with the id.
	 */
	public static void UnlockAchievement(String id, int step) {

		if (Yodo1UserCenter.isLogin())
		{
			boolean isSuccess = Yodo1UserCenter.achievementsUnlock(yodo1Activity.activity, id, step);

			if (!isSuccess)
			{
				Log.d(TAG, CLASSNAME + "achievementsUnlock NO Support");
			}
		}
		else
		{
			Log.d(TAG, CLASSNAME + "achievementsUnlock NO Login");
		}
	}


	/**
	 * The result goes to achievementCallback, which only logs success or failure.
	 */
	public static void getAchievementSteps(String id) {

		if (Yodo1UserCenter.isLogin())
		{
			boolean isSuccess = Yodo1UserCenter.getAchievementSteps(yodo1Activity.activity, achievementCallback);

			if (!isSuccess)
			{
				Log.d(TAG, CLASSNAME + "getAchievementSteps NO Support");
			}
		}
		else
		{
			Log.d(TAG, CLASSNAME + "getAchievementSteps NO Login");
		}
	}
	/**
	 * Submits only while logged in; a false return is logged as unsupported.
	 */
	public static void UpdateLeaderboardsScore(String id, int score) {

		if (Yodo1UserCenter.isLogin())
		{
			boolean isSuccess = Yodo1UserCenter.updateScore(yodo1Activity.activity, id, score);

			if (!isSuccess)
			{
				Log.d(TAG, CLASSNAME + "updateLeaderboardsScore NO Support");
			}
		}
		else
		{
			Log.d(TAG, CLASSNAME + "updateLeaderboardsScore NO Login");
		}
	}

	/**
	 * When not logged in, it starts a login with no Unity target instead of opening the view, and
	 * nothing here opens the view once that login completes.
	 */
	public static void OpenAchievement() {

		if (Yodo1UserCenter.isLogin())
		{
			boolean isSuccess = Yodo1UserCenter.achievementsOpen(yodo1Activity.activity);

			if (!isSuccess)
			{
				Log.d(TAG, CLASSNAME + "OpenAchievement NO Support");
			}
		}
		else
		{
			Log.d(TAG, CLASSNAME + "OpenAchievement NO Login");
			Login();
		}
	}

	/**
	 * Uses the same login check and login fallback as OpenAchievement.
	 */
	public static void OpenLeaderboards() {

		if (Yodo1UserCenter.isLogin())
		{
			boolean isSuccess = Yodo1UserCenter.openLeaderboards(yodo1Activity.activity);

			if (!isSuccess)
			{
				Log.d(TAG, CLASSNAME + "openLeaderboards NO Support");
			}
		}
		else
		{
			Log.d(TAG, CLASSNAME + "openLeaderboards NO Login");
			Login();
		}
	}

	/**
	 * Returns 1 when this device is on the remote debug list for the current version, else 0. The
	 * list is read from config key "Debuger" plus the version name, for example "Debuger1.2.0"
	 * holding "abc123,def456"; matching ignores case, and an entry ALL matches every device.
	 */
	public static int OpenDebugMode() {
		int retVal = 0;
		String version = GetVersionName();
		String debugerStr = GetGameConfigFromUmeng("Debuger"+version);
		Log.d(TAG, CLASSNAME + " DebugerList: " + debugerStr);
	
		if( debugerStr != null && debugerStr != "" )
		{
			String[] debugerList = debugerStr.split(",");
			Log.d(TAG, CLASSNAME + " DebugCount: " + debugerList.length);
			if(debugerList.length > 0)
			{
				// Entries are compared untrimmed, so in "a, b" the second entry is " b" with its
				// leading space.
				String deviceId = GetDeviceId().toLowerCase();
				for (int i=0;i<debugerList.length;i++)
				{
					if(deviceId.equals(debugerList[i].toLowerCase()) || debugerList[i].toUpperCase().equals("ALL"))
					{
						Log.d(TAG, CLASSNAME + "In Debug List");
						retVal = 1;
						break;
					}
				}
			}
		}

		return retVal;
	}

	/**
	 * Reads an online configuration parameter by key from the analytics SDK.
	 */
	public static String GetGameConfigFromUmeng(String key) {

		return Yodo1Analytics.getOnlineConfigParams(key);
	}

	public static boolean isCaptureSupported() {

		Log.d(TAG, CLASSNAME + "  isCaptureSupported" + Yodo1UserCenter.isCaptureSupported(yodo1Activity.activity, LoginType.Google));

		return Yodo1UserCenter.isCaptureSupported(yodo1Activity.activity, LoginType.Google);

	}
	/**
	 * Needs both login and capture support: without login it starts a login with no Unity target;
	 * without support it shows a long toast.
	 */
	public static void captureScreen() {
		Log.d(TAG, CLASSNAME + "  captureScreen");

		if( isLogin())
		{
			if (isCaptureSupported()) {
				Yodo1UserCenter.showVideo(yodo1Activity.activity, LoginType.Google);
			} else {
				PopMessgae("not support capture",Toast.LENGTH_LONG);
			}
		}
		else
		{
			Login();
		}
	}
	/**
	 * Looks up key plus version name, so "speed" under version "1.2.0" reads "speed1.2.0" and each
	 * release needs its own entries.
	 */
	public static String OnlineValue(String key) {
		
		String version = GetVersionName();
		Log.d(TAG, CLASSNAME + " Online key: " + key);
		String retVal = GetGameConfigFromUmeng(key+version);
		Log.d(TAG, CLASSNAME + " Online value: " + retVal);
		return retVal;
	}
    /**
     * Only onLogin replies to Unity, using the target stored by Login; switch-account, logout and
     * registration results are only logged.
     */
    public static Yodo1AccountListener listener = new Yodo1AccountListener() {
		@Override
		public void onLogin(LoginType type, Yodo1ResultCallback.ResultCode result, int errorCode) {
			YLog.d("demo, onLogin, result = " + result + ", errorCode = " + errorCode + ", type = " + type);
			// The no-argument Login leaves these empty, so its result is not sent.
			if( loginObj.equals("") || loginMethodName.equals("") )
				return;

			// A success sends arg1 1 and "success"; a failure or cancel sends arg1 0 with the result
			// and errorCode, for example "Cancel: 103".
			boolean success = result == Yodo1ResultCallback.ResultCode.Success;
			try{
				JSONObject json = new JSONObject();
				json.put("arg1", success ? 1 : 0);
				json.put("msg", success ? "success" : result + ": " + errorCode );
				UnityPlayer.UnitySendMessage(loginObj, loginMethodName, json.toString());
			} catch(Exception e) {

			}
		}

		@Override
		public void onSwitchAccount(LoginType type, Yodo1ResultCallback.ResultCode result, int errorCode) {
			YLog.d("demo, onSwitchAccount, result = " + result + ", errorCode = " + errorCode + ", type = " + type);
		}

		@Override
		public void onLogout(Yodo1ResultCallback.ResultCode result, int errorCode) {
			YLog.d("demo, onLogout, result = " + result + ", errorCode = " + errorCode);
		}

		@Override
		public void onRegist(Yodo1ResultCallback.ResultCode result, int errorCode) {
			YLog.d("demo, onRegist, result = " + result + ", errorCode = " + errorCode);
		}
	};

	/**
	 * Reply target for the login result, written by Login and read by listener.onLogin.
	 */
	static String loginObj = "";
	static String loginMethodName = "";



	/**
	 * Reply target for cloud loads, written by every LoadToCloud call and read by loadData.
	 */
	static String loadObj = "";
	static String loadMethodName = "";

	public static Yodo1ResultCallback loadData = new Yodo1ResultCallback() {
		@Override
		public void onResult(Yodo1ResultCallback.ResultCode result, String saveData) {
			// The loaded data goes to the Unity target of the latest LoadToCloud as
			// {"arg1":1,"msg":data}, a failure as {"arg1":0,"msg":"failed"}; the one-argument
			// LoadToCloud stores empty names, so its loads are only logged.
			boolean success = result == Yodo1ResultCallback.ResultCode.Success;
			if (success) {
				Log.d(TAG, CLASSNAME + "loadToCloud Success");
				Log.d(TAG, CLASSNAME + "loadToCloud msg:" + saveData);
			} else {
				Log.d(TAG, CLASSNAME + "loadToCloud Fail");
			}
			if( loadObj.equals("") || loadMethodName.equals("") )
				return;
			try{
				JSONObject json = new JSONObject();
				json.put("arg1", success ? 1 : 0);
				json.put("msg", success ? saveData : "failed" );
				UnityPlayer.UnitySendMessage(loadObj, loadMethodName, json.toString());
			} catch(Exception e) {

			}
		}
	};

	/**
	 * Logs success or failure only; the complete value is not passed on.
	 */
	public static Yodo1ResultCallback achievementCallback = new Yodo1ResultCallback() {

		@Override
		public void onResult(Yodo1ResultCallback.ResultCode result, String complete) {
			if (result == Yodo1ResultCallback.ResultCode.Success) {
				Log.d(TAG, CLASSNAME + "getAchievementSteps Success");
			} else {
				Log.d(TAG, CLASSNAME + "getAchievementSteps Fail");
			}
		}
	};

	/**
	 * Converts a JSON object string into a raw HashMap. Values whose text starts with { and ends
	 * with } are parsed again into nested maps, and all other values, numbers and arrays included,
	 * become their string form. For {"a":1,"b":{"c":true}} it yields a -> "1" and b -> {c ->
	 * "true"}, while null or invalid input yields an empty map.
	 */
	public static Map parserToMap(String jsonData) {
		Map map = new HashMap();
		try {
			JSONObject json = new JSONObject(jsonData);
		    Iterator<String> keys = json.keys();
		    while (keys.hasNext()) {
				try
				{
			        // The key is read inside the try, so the iterator still advances when reading
			        // its value fails, and that key is skipped.
			        String key = keys.next();
					String value = json.get(key).toString();
					// A string value such as "{x}" also matches and recurses; its inner parse
					// fails, so it becomes an empty map.
					if( value.startsWith("{") && value.endsWith("}") ){
						map.put(key, parserToMap(value));
					}else {
						map.put(key, value);
					}
					}catch(Exception e) {}
		    }
 		} catch (Exception e) {
		}
		
		return map;
	}
}
