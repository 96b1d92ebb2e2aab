/*
 * Process-wide singleton that runs subscription billing by calling the billing client
 * implementation directly. updateSkuDetails fetches details for the two subscription SKUs into a
 * static cache. launchPurchaseFlow checks a cached SKU, builds the buy-intent extras and starts a
 * proxy activity. updateSubscription queries owned subscriptions and passes them to
 * handlePurchases, which acknowledges purchases that are marked unacknowledged and writes the
 * premium flag and subscription type to shared preferences for isPremium to read. The ready flag,
 * set after setup succeeds, gates both queries and the purchase flow.
 */
package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.billing.FeatureExplainerBillingActivityNative;
import com.billing.pro.ProActivity;
import com.telvirex.instadarkmode.R;

import app.analytics.AnalyticsHelper;
import app.android.billingclient.api.AcknowledgeCallable;
import app.android.billingclient.api.AcknowledgeParams;
import app.android.billingclient.api.AcknowledgePurchaseListener;
import app.android.billingclient.api.AcknowledgeTimeoutRunnable;
import app.android.billingclient.api.BillingClient;
import app.android.billingclient.api.BillingClientImpl;
import app.android.billingclient.api.BillingFlowParams;
import app.android.billingclient.api.BillingResponses;
import app.android.billingclient.api.BillingResult;
import app.android.billingclient.api.BuyIntentCallable;
import app.android.billingclient.api.LegacyBuyIntentCallable;
import app.android.billingclient.api.PurchasesResponseListener;
import app.android.billingclient.api.PurchasesTimeoutRunnable;
import app.android.billingclient.api.QueryPurchasesCallable;
import app.android.billingclient.api.QuerySkuDetailsCallable;
import app.android.billingclient.api.SkuDetailsResponseListener;
import app.android.billingclient.api.SkuDetailsTimeoutRunnable;
import app.android.billingclient.api.SkuItem;
import app.google.android.gms.internal.playbilling.ListConstants;
import app.google.android.gms.internal.playbilling.LogUtils;
import app.util.InstallerHelper;
import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingManager {

	/**
	 * Log tag, also used by BillingSetupListener.
	 */
	public static String TAG = "c";
	/**
	 * Set on the first getInstance call and reused afterwards.
	 */
	public static BillingManager instance;
	/**
	 * BillingSetupListener sets this to true once setup succeeds. Both queries and
	 * launchPurchaseFlow check it before touching the client.
	 */
	public boolean ready = false;
	/**
	 * Both preference fields are used only when non-null. While they are unset, isPremium reports
	 * false and handlePurchases skips saving.
	 */
	public SharedPreferences preferences;
	public SharedPreferences.Editor preferencesEditor;
	/**
	 * Every method here casts this to BillingClientImpl to reach its capability flags, executor
	 * and handlers.
	 */
	public BillingClient billingClient;
	/**
	 * Static cache that each SKU details response replaces wholesale, possibly with null.
	 * getSkuDetails searches it.
	 */
	public static List<SkuDetails> skuDetailsList;

	/**
	 * Linear search of the cached details that compares SKU ids ignoring case. It returns null
	 * when the cache is null or empty, or when it lacks the id, for example before
	 * updateSkuDetails has answered.
	 */
	public SkuDetails getSkuDetails(String sku) {
		Log.d(TAG, "getSKUDetails");
		if (skuDetailsList != null) {
			for (SkuDetails details : skuDetailsList) {
				Log.d(TAG, "getSKUDetails > sku = " + details.parsedJson.optString("description"));
				if (details.getSku().equalsIgnoreCase(sku)) {
					return details;
				}
			}
		}
		return null;
	}

	public void handlePurchases(final BillingActivity activity, List<Purchase> purchases) {
		Log.d(TAG, "handlePurchases");
		// One-element arrays serve as mutable flags. Each flag stays set once any purchase in the
		// list carries that SKU.
		boolean[] monthly = {false};
		boolean[] yearly = {false};
		for (Purchase purchase : purchases) {
			Log.d(TAG, "purchase = " + purchase.parsedJson.optString("orderId"));
			for (String s : purchase.getSkus()) {
				Log.d(TAG, "sku = " + s);
			}
			// A single purchase that carries both SKUs sets both flags.
			if (purchase.getSkus().contains("monthly_subscription")) {
				monthly[0] = true;
			}
			if (purchase.getSkus().contains("annual_subscription")) {
				yearly[0] = true;
			}
			if (billingClient != null) {
				Log.d(TAG, "consumeAsync");
				// A missing acknowledged field counts as acknowledged, so only purchases
				// explicitly marked false get acknowledged.
				if (!purchase.parsedJson.optBoolean("acknowledged", true)) {
					String purchaseToken = purchase.getPurchaseToken();
					// This exception propagates out of handlePurchases, so later purchases, the
					// preference update and the activity callback are all skipped.
					if (purchaseToken == null) {
						throw new IllegalArgumentException("Purchase token must be set");
					}

					AcknowledgeParams acknowledgeParams = new AcknowledgeParams();
					acknowledgeParams.purchaseToken = purchaseToken;
					// This listener only logs the outcome. A failed acknowledgement does not
					// change the premium flag computed below.
					AcknowledgePurchaseListener listener = new AcknowledgePurchaseListener() {
						@Override
						public void onAcknowledgePurchaseResponse(BillingResult billingResult3) {
							Log.d(TAG, "onAcknowledgePurchaseResponse, result" + billingResult3.debugMessage);
						}
					};
					// Analytics failures are swallowed so they cannot stop the acknowledgement
					// that follows.
					try {
						Map<String, String> params = new HashMap<>();
						params.put("token", purchase.getPurchaseToken());
						params.put("orderId", purchase.parsedJson.optString("orderId"));
						params.put("willAutoRenew", purchase.parsedJson.optBoolean("autoRenewing") ? "true" : "false");
						AnalyticsHelper.getInstance().logEvent("acknowledge_purchase", params);
					} catch (Exception e) {
					}
					BillingClientImpl client = (BillingClientImpl) this.billingClient;
					// The checks run in this order: disconnected, empty token, then no API v9
					// support. Each one reports a fixed result to the listener synchronously and
					// queues no work.
					if (!client.isReady()) {
						listener.onAcknowledgePurchaseResponse(BillingResponses.SERVICE_DISCONNECTED);
					} else if (TextUtils.isEmpty(acknowledgeParams.purchaseToken)) {
						LogUtils.logWarning("BillingClient", "Please provide a valid purchase token.");
						listener.onAcknowledgePurchaseResponse(BillingResponses.INVALID_PURCHASE_TOKEN);
					} else if (!client.apiV9Supported) {
						listener.onAcknowledgePurchaseResponse(BillingResponses.API_V9_NOT_SUPPORTED);
					} else if (Future.class.cast(client.executeAsync(new AcknowledgeCallable(client, acknowledgeParams, listener), 30000L, new AcknowledgeTimeoutRunnable(listener), client.getCallbackHandler())) == null) {
						listener.onAcknowledgePurchaseResponse(client.getConnectionErrorResult());
					}
				}
			}
			Log.d(TAG, "monthly = " + monthly[0] + ", yearly = " + yearly[0]);
		}
		// The user counts as premium if either SKU appeared in this list. An empty list, such as a
		// successful query with no active subscriptions, therefore clears premium state.
		boolean isPremium = monthly[0] || yearly[0];
		if (isPremium) {
			Log.d(TAG, "makePremium");

			if (preferencesEditor != null) {
				preferencesEditor.putBoolean("premium_user", true);
				if (monthly[0]) {
					preferencesEditor.putString("subs_type", "monthly_subscription");
				}

				// This check runs after the monthly one, so when both SKUs are owned the stored
				// type ends up as annual_subscription.
				if (yearly[0]) {
					preferencesEditor.putString("subs_type", "annual_subscription");
				}
				preferencesEditor.apply();
			}
		} else {
			Log.d(TAG, "removePremium");
			if (preferencesEditor != null) {
				preferencesEditor.putBoolean("premium_user", false);
				// Clearing premium removes subs_type entirely instead of storing an empty value.
				preferencesEditor.remove("subs_type");
				preferencesEditor.apply();
			}
		}

		// The callback fires whether or not preferences were available, so the activity is
		// notified even when nothing was saved.
		activity.onSubscriptionInfoSaved();
	}

	/**
	 * Builds and launches a purchase for one SKU. Failures found before launch are handed to the
	 * client's notifyPurchasesUpdated, and the method then returns without starting anything.
	 */
	public void launchPurchaseFlow(BillingActivity activity, String sku) {
		Log.d(TAG, "purchase initiated");
		SkuDetails skuDetail = null;
		String skuType = null;

		// Both the manager's ready flag and the client's own connection state must be true.
		// Otherwise the user sees a toast asking them to wait.
		boolean canLaunchBillingFlow = billingClient != null && ready && billingClient.isReady();

		if (canLaunchBillingFlow && billingClient != null) {
			// The SKU must already be in the cache that updateSkuDetails fills. An unknown or
			// not-yet-loaded SKU shows an error toast and stops the flow.
			skuDetail = getSkuDetails(sku);
			if (skuDetail == null) {
				Toasty.error(activity, "Unable to complete the billing flow").show();
				return;
			}

			// This local list shadows the static cache and holds exactly the one looked-up entry,
			// so the size checks below take their single-item paths.
			ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();

			skuDetailsList.add(skuDetail);

			if (skuDetailsList.isEmpty()) {
				throw new IllegalArgumentException("SkuDetails must be provided.");
			} else {
				int i = 0;

				for (int size = skuDetailsList.size(); i < size; ++i) {
					if (skuDetailsList.get(i) == null) {
						throw new IllegalArgumentException("SKU cannot be null.");
					}
				}

				// With several SKUs, every entry must share the first one's type and package name.
				// Any pair that involves play_pass_subs is exempt from both checks.
				if (skuDetailsList.size() > 1) {
					SkuDetails details = skuDetailsList.get(0);
					skuType = details.getType();
					int count = skuDetailsList.size();

					String skuPackageName;
					for (int index = 0; index < count; ++index) {
						SkuDetails skuDetails = skuDetailsList.get(index);
						if (!skuType.equals("play_pass_subs") && !skuDetails.getType().equals("play_pass_subs")) {
							if (!skuType.equals(skuDetails.getType())) {
								throw new IllegalArgumentException("SKUs should have the same type.");
							}
						}
					}
					skuPackageName = details.getSkuPackageName();
					count = skuDetailsList.size();
					for (int index = 0; index < count; ++index) {
						SkuDetails skuDetails = skuDetailsList.get(index);
						if (!skuType.equals("play_pass_subs") && !skuDetails.getType().equals("play_pass_subs")) {
							if (!skuPackageName.equals(skuDetails.getSkuPackageName())) {
								throw new IllegalArgumentException("All SKUs must have the same package name.");
							}
						}
					}
				}
				BillingFlowParams params = new BillingFlowParams();
				// True when the SKU carries a package name. Later this counts as an extra
				// parameter and can select the newest buy-intent call.
				params.hasSkuPackageName = !skuDetailsList.get(0).getSkuPackageName().isEmpty();
				// This flow sets no account, profile, replacement token, proration or VR mode, so
				// the matching extras are left out of the request.
				params.accountId = null;
				params.obfuscatedProfileId = null;
				params.oldSkuPurchaseToken = null;
				params.prorationMode = 0;
				params.skuDetails = skuDetailsList;
				params.vrPurchaseFlow = false;

				BillingResult billingResult;
				BillingClientImpl billingClientImpl = (BillingClientImpl) this.billingClient;

				// The connection is checked again at the client level. A disconnect reports
				// SERVICE_DISCONNECTED through notifyPurchasesUpdated and launches nothing.
				if (!billingClientImpl.isReady()) {
					billingResult = BillingResponses.SERVICE_DISCONNECTED;
					billingClientImpl.notifyPurchasesUpdated(billingResult);
					return;
				}

				{
					// These replacement and payment values stay null in this flow, so their extras
					// below are skipped.
					String oldSku = null;
					String oldSkuPurchaseId = null;
					String paymentsPurchaseParams = null;
					String accountId;
					int prorationMode;
					boolean vrPurchaseFlow;
					String obfuscatedProfileId;
					String oldSkuPurchaseToken;
					accountId = params.accountId;
					prorationMode = params.prorationMode;
					vrPurchaseFlow = params.vrPurchaseFlow;
					obfuscatedProfileId = params.obfuscatedProfileId;
					oldSkuPurchaseToken = params.oldSkuPurchaseToken;
					BuyIntentCallable buyIntentCallable;
					Bundle bundle;
					Future<Bundle> finalBundleFuture;
					// A copy of the requested list. Its first entry supplies the item type and
					// package name for the whole request.
					final List<SkuDetails> skuDetailsLists = new ArrayList<>();
					skuDetailsLists.addAll(params.skuDetails);
					skuDetail = skuDetailsLists.get(0);

					String itemType = skuDetail.getType();
					// Each capability check from here on fails fast: it notifies the client with a
					// specific result and returns before any request is scheduled.
					if (itemType.equals("subs") && !billingClientImpl.subscriptionsSupported) {
						LogUtils.logWarning("BillingClient", "Current client doesn't support subscriptions.");
						billingResult = BillingResponses.SUBSCRIPTIONS_NOT_SUPPORTED;
						billingClientImpl.notifyPurchasesUpdated(billingResult);
						return;
					}
					// Any of these settings needs the extra-params API. A non-empty SKU package
					// name alone makes this true, even for a plain purchase.
					boolean hasExtraParams = vrPurchaseFlow || accountId != null || obfuscatedProfileId != null || prorationMode != 0 || params.hasSkuPackageName;

					if (hasExtraParams && !billingClientImpl.extraParamsSupported) {
						LogUtils.logWarning("BillingClient", "Current client doesn't support extra params for buy intent.");
						BillingResult result = BillingResponses.EXTRA_PARAMS_NOT_SUPPORTED;
						billingClientImpl.notifyPurchasesUpdated(result);
						return;
					}
					if (skuDetailsLists.size() > 1 && !billingClientImpl.multiItemSupported) {
						LogUtils.logWarning("BillingClient", "Current client doesn't support multi-item purchases.");
						BillingResult result = BillingResponses.MULTI_ITEM_NOT_SUPPORTED;
						billingClientImpl.notifyPurchasesUpdated(result);
						return;
					}


					// Joins each entry's string form with commas for the log and failure messages.
					// For example, two entries give "A, B".
					String sk = "";
					for (int i1 = 0; i1 < skuDetailsLists.size(); ++i1) {
						sk = new StringBuilder(String.valueOf(sk).length() + String.valueOf(skuDetailsLists.get(i1)).length()).append(sk).append(skuDetailsLists.get(i1)).toString();
						if (i1 < skuDetailsLists.size() - 1) {
							sk = String.valueOf(sk).concat(", ");
						}
					}
					LogUtils.logVerbose("BillingClient", new StringBuilder(41 + String.valueOf(sk).length() + itemType.length()).append("Constructing buy intent for ").append(sk).append(", item type: ").append(itemType).toString());
					boolean v9Supported;
					boolean pendingPurchasesEnabled;
					// With extra-params support, the request bundle is built field by field.
					// Otherwise a legacy call without extras is used.
					if (billingClientImpl.extraParamsSupported) {

						Bundle extraParams;

						v9Supported = billingClientImpl.apiV9Supported;
						pendingPurchasesEnabled = billingClientImpl.pendingPurchasesEnabled;
						extraParams = new Bundle();
						extraParams.putString("playBillingLibraryVersion", billingClientImpl.libraryVersion);
						if (prorationMode != 0) {
							extraParams.putInt("prorationMode", prorationMode);
						}

						if (!TextUtils.isEmpty(accountId)) {
							extraParams.putString("accountId", accountId);
						}

						if (!TextUtils.isEmpty(obfuscatedProfileId)) {
							extraParams.putString("obfuscatedProfileId", obfuscatedProfileId);
						}

						if (vrPurchaseFlow) {
							extraParams.putBoolean("vr", true);
						}
						if (!TextUtils.isEmpty(oldSku)) {
							extraParams.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(oldSku)));
						}

						if (!TextUtils.isEmpty(oldSkuPurchaseToken)) {
							extraParams.putString("oldSkuPurchaseToken", oldSkuPurchaseToken);
						}

						if (!TextUtils.isEmpty(oldSkuPurchaseId)) {
							extraParams.putString("oldSkuPurchaseId", oldSkuPurchaseId);
						}

						if (!TextUtils.isEmpty(paymentsPurchaseParams)) {
							extraParams.putString("paymentsPurchaseParams", paymentsPurchaseParams);
						}

						// Pending purchases are requested only when both the v9 API flag and the
						// client's pending-purchase setting are on.
						if (v9Supported && pendingPurchasesEnabled) {
							extraParams.putBoolean("enablePendingPurchases", true);
						}

						ArrayList<String> skuDetailsTokens = new ArrayList<>();
						ArrayList<String> offerIdTokens = new ArrayList<>();
						ArrayList<String> offerIds = new ArrayList<>();
						ArrayList<Integer> offerTypes = new ArrayList<>();
						ArrayList<String> serializedDocids = new ArrayList<>();
						boolean hasOfferIdToken = false;
						boolean hasOfferId = false;
						boolean hasOfferType = false;
						boolean hasDocid = false;
						int size = skuDetailsLists.size();

						// The per-SKU lists stay parallel, with one slot per entry even when a
						// value is empty. Each has-flag records whether any slot holds a real
						// value, and only then is that list added to the extras.
						for (int i1 = 0; i1 < size; ++i1) {
							SkuDetails skuDetail2 = skuDetailsLists.get(i1);
							if (!skuDetail2.parsedJson.optString("skuDetailsToken").isEmpty()) {
								skuDetailsTokens.add(skuDetail2.parsedJson.optString("skuDetailsToken"));
							}

							// offer_id_token is read from a fresh parse of the original JSON. A
							// parse error leaves it empty instead of failing the flow.
							String originalJson = skuDetail2.originalJson;
							String offerIdToken = "";

							try {
								offerIdToken = new JSONObject(originalJson).optString("offer_id_token");
							} catch (JSONException e) {
							}
							String offerId = skuDetail2.parsedJson.optString("offer_id");
							int offerType = skuDetail2.parsedJson.optInt("offer_type");
							String serializedDocid = skuDetail2.parsedJson.optString("serializedDocid");
							offerIdTokens.add(offerIdToken);
							hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
							offerIds.add(offerId);
							hasOfferId |= !TextUtils.isEmpty(offerId);
							offerTypes.add(offerType);
							hasOfferType |= offerType != 0;
							hasDocid |= !TextUtils.isEmpty(serializedDocid);
							serializedDocids.add(serializedDocid);
						}

						if (!skuDetailsTokens.isEmpty()) {
							extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
						}

						// An offer id token the client cannot handle aborts the flow with
						// OFFER_ID_TOKEN_NOT_SUPPORTED, before anything is scheduled.
						if (hasOfferIdToken) {
							if (!billingClientImpl.offerIdTokenSupported) {
								billingResult = BillingResponses.OFFER_ID_TOKEN_NOT_SUPPORTED;
								billingClientImpl.notifyPurchasesUpdated(billingResult);
								return;
							}

							extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
						}
						if (hasOfferId) {
							extraParams.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
						}
						if (hasOfferType) {
							extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
						}
						if (hasDocid) {
							extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
						}
						boolean hasPackageName = false;

						String skuPackageName = skuDetail.getSkuPackageName();

						if (!TextUtils.isEmpty(skuPackageName)) {
							extraParams.putString("skuPackageName", skuPackageName);
							hasPackageName = true;
						}

						if (!TextUtils.isEmpty(null)) {
							extraParams.putString("accountName", null);
						}

						// The first SKU goes in the main request, and any further ones are listed
						// separately with their types. For example, three entries give two
						// additional SKUs.
						if (skuDetailsLists.size() > 1) {
							ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsLists.size() - 1);
							ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsLists.size() - 1);

							for (int i1 = 1; i1 < skuDetailsLists.size(); ++i1) {
								additionalSkus.add(skuDetailsLists.get(i1).getSku());
								additionalSkuTypes.add(skuDetailsLists.get(i1).getType());
							}

							extraParams.putStringArrayList("additionalSkus", additionalSkus);
							extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
						}

						int callType;

						// A PROXY_PACKAGE extra on the launching intent is forwarded along with
						// that package's version name. If the package is not installed, a fixed
						// text is sent in place of the version.
						if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
							String proxyPackage = activity.getIntent().getStringExtra("PROXY_PACKAGE");
							extraParams.putString("proxyPackage", proxyPackage);

							try {
								String packageVersion = billingClientImpl.context.getPackageManager().getPackageInfo(proxyPackage, 0).versionName;
								extraParams.putString("proxyPackageVersion", packageVersion);
							} catch (PackageManager.NameNotFoundException e) {
								extraParams.putString("proxyPackageVersion", "package not found");
							}
						}

						// Picks the newest buy-intent call the client supports: 15 needs a SKU
						// package name, then 9, otherwise 7 for a VR flow or 6.
						if (billingClientImpl.apiV15Supported && hasPackageName) {
							callType = 15;
						} else if (billingClientImpl.apiV9Supported) {
							callType = 9;
						} else {
							callType = vrPurchaseFlow ? 7 : 6;
						}
						buyIntentCallable = new BuyIntentCallable(billingClientImpl, callType, skuDetail, itemType, params, extraParams);
						// Scheduled on the client's executor with a 5 second limit and no timeout
						// runnable. The blocking wait below enforces the same limit.
						finalBundleFuture = billingClientImpl.executeAsync(buyIntentCallable, 5000L, null, billingClientImpl.uiHandler);
					} else {
						LegacyBuyIntentCallable buyIntentCallable1 = new LegacyBuyIntentCallable(billingClientImpl, skuDetail, itemType);
						finalBundleFuture = billingClientImpl.executeAsync(buyIntentCallable1, 5000L, null, billingClientImpl.uiHandler);
					}
					try {

						// Blocks the calling thread for up to 5 seconds waiting for the buy-intent
						// bundle. A non-zero response code is reported with its debug message
						// through notifyPurchasesUpdated.
						bundle = finalBundleFuture.get(5000L, TimeUnit.MILLISECONDS);
						int responseCode = LogUtils.getResponseCode(bundle, "BillingClient");
						String responseCodeDebugMessage = LogUtils.getDebugMessage(bundle, "BillingClient");
						if (responseCode != 0) {
							LogUtils.logWarning("BillingClient", new StringBuilder(52).append("Unable to buy item, Error response code: ").append(responseCode).toString());
							BillingResult result = new BillingResult();
							result.responseCode = responseCode;
							result.debugMessage = responseCodeDebugMessage;
							billingClientImpl.notifyPurchasesUpdated(result);
							return;
						}

						// The pending buy intent is handed to ProxyBillingActivity, which is
						// started only after a response code of 0.
						Intent intent = new Intent(activity, ProxyBillingActivity.class);

						PendingIntent pendingIntent = bundle.getParcelable("BUY_INTENT");
						intent.putExtra("BUY_INTENT", pendingIntent);

						activity.startActivity(intent);

					} catch (TimeoutException | CancellationException e) {
						int skLength = String.valueOf(sk).length();
						LogUtils.logWarning("BillingClient", new StringBuilder(68 + skLength).append("Time out while launching billing flow: ; for sku: ").append(sk).append("; try to reconnect").toString());
						BillingResult result = BillingResponses.SERVICE_TIMEOUT;
						billingClientImpl.notifyPurchasesUpdated(result);
					} catch (Exception e) {
						int skLength = String.valueOf(sk).length();
						LogUtils.logWarning("BillingClient", new StringBuilder(69 + skLength).append("Exception while launching billing flow: ; for sku: ").append(sk).append("; try to reconnect").toString());
						BillingResult result = BillingResponses.SERVICE_DISCONNECTED;
						billingClientImpl.notifyPurchasesUpdated(result);
					}
					return;
				}
			}
		} else {
			Toasty.error(activity, "Kindly wait for billing flow to be initialized.").show();
			Log.e(TAG, "is not initialized");
		}
	}

	/**
	 * Requests details for the annual and monthly subscriptions. The listener stores the answer in
	 * the static cache and calls back the activity.
	 */
	public void updateSkuDetails(final Activity activity) {
		if (ready && billingClient != null) {
			List<String> skuList = new ArrayList<>();
			skuList.add("annual_subscription");
			skuList.add("monthly_subscription");

			final SkuDetailsResponseListener detailsResponseListener = new SkuDetailsResponseListener() {
				@Override
				public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
					// The cache is overwritten before the callback, so onSkuDetailsAvailable can
					// already read it through getSkuDetails. The activity must be a
					// BillingActivity for the cast that follows.
					BillingManager.skuDetailsList = skuDetailsList;
					((BillingActivity) activity).onSkuDetailsAvailable();
					if (skuDetailsList != null) {
						for (SkuDetails details : skuDetailsList) {
							Log.d(TAG, "skuDetails = " + details.getOriginalJson());
						}
					} else {
						Toasty.error(activity, "Could not get billing details").show();
					}
				}
			};
			BillingResult result;
			BillingClientImpl billingClientImpl = (BillingClientImpl) this.billingClient;
			// On immediate failures, such as a disconnect or a scheduling failure, no query runs.
			// The listener is called directly with that result and a null list, which clears the
			// cache and shows an error toast.
			if (!billingClientImpl.isReady()) {
				result = BillingResponses.SERVICE_DISCONNECTED;
			} else if (TextUtils.isEmpty("subs")) {
				LogUtils.logWarning("BillingClient", "Please fix the input params. SKU type can't be empty.");
				result = BillingResponses.EMPTY_SKU_TYPE;
			} else {
				ArrayList<String> moreItemSkus = new ArrayList<>(skuList);
				ArrayList<SkuItem> skuItems = new ArrayList<>();
				Iterator<String> itemSKuIterator = moreItemSkus.iterator();

				while (itemSKuIterator.hasNext()) {
					String skuItem = itemSKuIterator.next();
					// An empty SKU id throws before anything is scheduled.
					if (TextUtils.isEmpty(skuItem)) {
						throw new IllegalArgumentException("SKU must be set.");
					}
					skuItems.add(new SkuItem(skuItem));
				}


				// The query has a 30 second limit, and on timeout SkuDetailsTimeoutRunnable
				// reports to the same listener. A non-null future means the answer will arrive
				// asynchronously, so the method returns here.
				Future<?> future = billingClientImpl.executeAsync(new QuerySkuDetailsCallable(billingClientImpl, "subs", skuItems, detailsResponseListener), 30000L, new SkuDetailsTimeoutRunnable(detailsResponseListener), billingClientImpl.getCallbackHandler());
				if (future != null) {
					return;
				}
				result = billingClientImpl.getConnectionErrorResult();
			}
			detailsResponseListener.onSkuDetailsResponse(result, null);
			return;
		}

		// Reached before setup has finished. Only the explainer and Pro screens are closed; other
		// activities stay open with the toast.
		Log.e(TAG, "updateSKUDetails > billing module is not initialized yet");
		Toasty.error(activity, "Billing is not initialized yet - please try again in some time").show();

		if (activity instanceof FeatureExplainerBillingActivityNative || activity instanceof ProActivity) {
			activity.finish();
		}
	}

	/**
	 * Queries the active subscriptions and saves the premium state from the result.
	 *
	 * @param activity
	 */
	public void updateSubscription(final BillingActivity activity) {
		Log.d(TAG, "updateSubscription");
		// Returns silently before setup finishes. BillingActivity.onResume calls this again on its
		// next resume.
		if (!ready || billingClient == null) {
			Log.e(TAG, "billing module is not initialized yet");
			return;
		}

		PurchasesResponseListener purchasesResponseListener = new PurchasesResponseListener() {
			@Override
			public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
				Log.d(TAG, "billingResult = " + billingResult.responseCode);
				// Only a successful result reaches handlePurchases, so a failed query leaves the
				// stored premium state unchanged.
				if (billingResult.responseCode == 0) {
					handlePurchases(activity, list);
				}
			}
		};

		BillingResult result;

		BillingClientImpl billingClientImpl = (BillingClientImpl) this.billingClient;
		if (!billingClientImpl.isReady()) {
			result = BillingResponses.SERVICE_DISCONNECTED;
		} else if (TextUtils.isEmpty("subs")) {
			LogUtils.logWarning("BillingClient", "Please provide a valid SKU type.");
			result = BillingResponses.EMPTY_SKU_TYPE;
		} else {
			// Follows the same pattern as updateSkuDetails: a non-null future means the listener
			// will be called later, either by the query or by its 30 second timeout runnable.
			Future<?> future = billingClientImpl.executeAsync(new QueryPurchasesCallable(billingClientImpl, "subs", purchasesResponseListener), 30000L, new PurchasesTimeoutRunnable(purchasesResponseListener), billingClientImpl.getCallbackHandler());
			if (future != null) {
				return;
			}
			result = billingClientImpl.getConnectionErrorResult();
		}
		// Synchronous failures pass an empty list with the error result. The listener ignores it
		// unless that result's code is 0.
		purchasesResponseListener.onQueryPurchasesResponse(result, (List) ListConstants.EMPTY);
	}


	/**
	 * Creates the single shared instance on the first call.
	 */
	public static BillingManager getInstance() {
		if (instance == null) {
			instance = new BillingManager();
		}
		return instance;
	}

	/**
	 * Billing is off when the installer id matches one store name, compared ignoring case.
	 * Otherwise the premium_available boolean resource decides.
	 */
	public static boolean isBillingEnabled(Context context) {
		Log.d(TAG, "isBillingEnabledForApp");
		String installer = InstallerHelper.getInstallerId(context);
		if (installer != null && installer.equalsIgnoreCase("huawei app store")) {
			return false;
		}
		return context.getResources().getBoolean(R.bool.premium_available);
	}

	/**
	 * Reads the flag that handlePurchases writes. It returns false while preferences are unset or
	 * before any purchase state has been saved.
	 */
	public boolean isPremium() {
		Log.d(TAG, "isPremium");
		if (preferences != null) {
			return preferences.getBoolean("premium_user", false);
		}
		return false;
	}

	/**
	 * The pro_new_screen resource chooses which screen to open. The analytics event is logged
	 * first, and a failure there cannot stop the screen from opening.
	 */
	public void openFeatureExplainer(Activity activity) {
		Log.d(TAG, "openFeatureExplainer");
		Class targetClass;
		if (activity.getResources().getBoolean(R.bool.pro_new_screen)) {
			targetClass = ProActivity.class;
		} else {
			targetClass = FeatureExplainerBillingActivityNative.class;
		}

		try {
			AnalyticsHelper.getInstance().logEvent("feature_explainer_opened", null);
		} catch (Exception e) {
		}
		Intent intent = new Intent(activity, targetClass);
		activity.startActivity(intent);
	}
}
