/*
 * Shows an upgrade screen for one in-app product and shows cached price text from shared
 * preferences. It connects a billing client and queries that product's details only after setup
 * reports success. When the buy card is tapped, it validates the selected details, checks client
 * capability flags, builds an extras Bundle and waits up to five seconds for a buy intent, which
 * it starts through ProxyBillingActivity. Purchase results come back to onPurchasesUpdated,
 * because the activity is handed to the client constructor and implements PurchaseUpdateListener.
 * Matching, unacknowledged purchases are then acknowledged. The billingClient, skuList and
 * selectedSku fields are the state shared between onCreate, loadAllSku and the two callbacks.
 */
package com.example.asika.percentagecalculator;

import billing.AcknowledgeParams;
import billing.AcknowledgeTask;
import billing.AcknowledgeTimeoutTask;
import billing.BasicBuyIntentTask;
import billing.BillingStatus;
import billing.BillingStatuses;
import billing.BuyIntentTask;
import billing.ConnectionListener;
import billing.PurchaseUpdateListener;
import billing.SkuQueryParams;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import upgrade.AcknowledgeListener;
import upgrade.BillingNotReadyTask;
import upgrade.SkuDetailsListener;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.percent.calculator.percentage.increase.R;

import helper.ActivityHelper;

import billingutil.BillingLog;
import billingutil.EmptyLists;
import billingutil.ListCursor;
import billingutil.ReadOnlyList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

public class Update_to_Pro extends AppCompatActivity implements PurchaseUpdateListener {
    /**
     * Success value for every response code checked here: the setup result, the buy-intent
     * Bundle's code and the purchase update's code. Any other value counts as failure.
     */
    public static final int NO_ERROR_CODE = 0;
    /**
     * The single product id. It is both put into skuList for the details query and compared with
     * each purchase's first id in onPurchasesUpdated, so changing it changes both sides.
     */
    public String adsRemoveSku = "percentagecalculator.adsremove";

    public CardView  buyNowButton;
    /**
     * Read by the buy click handler. This class never assigns it; while it is null a tap only
     * shows a toast.
     */
    public SkuDetails selectedSku;
    /**
     * Filled in onCreate before the client connects. loadAllSku copies it into the query, so it
     * must be populated before setup finishes.
     */
    public List<String> skuList;
    public ActivityHelper  helper;
    public TextView originalCurrencyView;
    public TextView originalPriceView;
    public TextView currentCurrencyView;
    public TextView currentPriceView;
    /**
     * Declared with the BillingClient type, but the purchase and acknowledge paths cast it to
     * BillingClientImpl. A different implementation here would throw ClassCastException on those
     * paths.
     */
    public BillingClient billingClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, or every findViewById below returns null.
        setContentView(R.layout.activity_update_to_pro);
        helper=new ActivityHelper(Update_to_Pro.this);

        buyNowButton=findViewById(R.id.buynowbutn);
        originalCurrencyView=findViewById(R.id.originalCurrencytext);
        originalPriceView=findViewById(R.id.originalPriceText);
        currentCurrencyView=findViewById(R.id.currentCurrencyText);
        currentPriceView=findViewById(R.id.currentPriceText);
        Toolbar toolbar = findViewById(R.id.toolbar);

        LinearLayout bckhome=findViewById(R.id.arrowback);
        // Starts a new MainActivity without calling finish, so this screen stays in the back stack
        // beneath it.
        bckhome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(Update_to_Pro.this,MainActivity.class);
                startActivity(i);
            }
        });

        // Price text cached in the "PricesandCurrencies" file. "No Network" is the default
        // returned when a key is absent.
        SharedPreferences sharedPreferences = getSharedPreferences("PricesandCurrencies",MODE_PRIVATE);
        String currency = sharedPreferences.getString("lifetimePlanCurrency","No Network");
        String price = sharedPreferences.getString("lifetimePlanPrice","No Network");
        String originalPrice = sharedPreferences.getString("lifetimePlanOriginalPrice","No Network");
        // Prices are shown only when both currency and price are cached. originalPrice is not part
        // of this test, so if only its key is missing, the literal "No Network" is shown in the
        // struck-out field.
        if(!currency.equals("No Network") && !price.equals("No Network")) {
            currentCurrencyView.setText(currency);
            // The trailing space separates the struck-out currency from the original price shown
            // after it.
            originalCurrencyView.setText(currency + " ");
            currentPriceView.setText(price);
            originalPriceView.setText(originalPrice);
            // Toggles strike-through rather than setting it. A view whose paint has no strike flag
            // at this point ends up struck through, and one that already has it ends up plain. The
            // result therefore depends on the flag state the view carries into onCreate.
            if (originalPriceView.getPaint().isStrikeThruText()) {
                originalPriceView.setPaintFlags(originalPriceView.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
            } else {
                originalPriceView.setPaintFlags(originalPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            if (originalCurrencyView.getPaint().isStrikeThruText()) {
                originalCurrencyView.setPaintFlags(originalCurrencyView.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
            } else {
                originalCurrencyView.setPaintFlags(originalCurrencyView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }

        // A one-item list. loadAllSku copies it into the query parameters, so adding ids here
        // widens the query.
        skuList = new ArrayList<>();
        skuList.add( adsRemoveSku );


        // The activity is passed to the constructor and also implements PurchaseUpdateListener.
        // The instance is stored in the field so the buy click, loadAllSku and the acknowledge
        // path all reach this same client.
        BillingClientImpl client=new BillingClientImpl(true,this,this);
        billingClient=client;
        // Products are queried only from onSetupFinished, and only with response code 0. Any other
        // code makes no query at all.
        client.c(new ConnectionListener() {
            @Override
            public void onSetupFinished(BillingStatus billingResult) {
                if (billingResult.responseCode ==NO_ERROR_CODE) {
                    try {
                        // The exception is caught and printed so a failed load cannot crash the
                        // callback. loadAllSku also catches its own exceptions and only logs them.
                        loadAllSku(Update_to_Pro.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
            @Override
            public void onDisconnected() {
                // A disconnect is only logged, and nothing here reconnects. A later tap then takes
                // the branch where a() returns false and reports notConnected.
                Log.d("TAG","onBillingServiceDisconnected: Disconnect from the client");
            }


        });

        SharedPreferences readPrefs = PreferenceManager.getDefaultSharedPreferences(Update_to_Pro.this);
        getDelegate().getSupportActionBar();

        // Each failure path builds a BillingStatus, passes it to billingClient1.e(...) and
        // returns. Only a successful buy intent reaches startActivity.
        buyNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // A null selectedSku skips everything and falls to the toast at the end of
                    // this handler.
                    if(selectedSku!=null){
                        // Wraps the single selected details object so the list checks below apply
                        // to it.
                        List<SkuDetails> mSkuDetailsList = new ArrayList<>();
                        mSkuDetailsList.add(selectedSku);
                        if (mSkuDetailsList.isEmpty())
                            throw new IllegalArgumentException("Details of the products must be provided.");
                        if (mSkuDetailsList.contains(null))
                            throw new IllegalArgumentException("SKU cannot be null.");
                        // These rules apply only to lists with more than one item, and each item
                        // is compared with the first. The b() values must match unless either side
                        // is "play_pass_subs". The c() values must match unless the first or the
                        // current item's b() is "play_pass_subs".
                        if (mSkuDetailsList.size() > 1) {
                            String prevSkuType = mSkuDetailsList.get(0).b();
                            int productSize = mSkuDetailsList.size();
                            for (int i = 0; i < productSize; i++) {
                                SkuDetails productDetails = mSkuDetailsList.get(i);
                                if (!prevSkuType.equals("play_pass_subs")
                                        && !productDetails.b().equals("play_pass_subs")
                                        && !prevSkuType.equals(productDetails.b())) {
                                    throw new IllegalArgumentException("SKUs should have the same type.");
                                }
                            }
                            String prevPackageName = mSkuDetailsList.get(0).c();
                            for (int i = 0; i < productSize; i++) {
                                SkuDetails productDetails = mSkuDetailsList.get(i);
                                if (!prevSkuType.equals("play_pass_subs")
                                        && !productDetails.b().equals("play_pass_subs")
                                        && !prevPackageName.equals(productDetails.c())) {
                                    throw new IllegalArgumentException("All SKUs must have the same package name.");
                                }
                            }
                        }
                        // Every field is set explicitly. g holds a copy of the list, f is
                        // EmptyLists.EMPTY, e is 0, h is false, and b, c and d are null.
                        BillingFlowParams mFlowParams = new BillingFlowParams();
                        // a becomes true whenever the first item's c() is non-empty. For example,
                        // a non-empty c() makes containsExtraParams true below, which then
                        // requires billingClient1.j.
                        mFlowParams.a = !mSkuDetailsList.get(0).c().isEmpty();
                        mFlowParams.b = null;
                        mFlowParams.d = null;
                        mFlowParams.c = null;
                        mFlowParams.e = 0;
                        mFlowParams.g = new ArrayList<>(mSkuDetailsList);
                        mFlowParams.h = false;
                        ListCursor defaultCursor = ReadOnlyList.DEFAULT_CURSOR;
                        mFlowParams.f = EmptyLists.EMPTY;

                        Activity activity =Update_to_Pro.this;
                        BillingClientImpl billingClient1 = (BillingClientImpl) Update_to_Pro.this.billingClient;
                        BillingStatus result1;
                        // When a() is false, the else branch sets notConnected and falls through
                        // to the e(...) call after it. Every path through the true branch returns
                        // before reaching that call.
                        if (billingClient1.a()) {
                            ArrayList SkuDetailsList = new ArrayList();
                            SkuDetailsList.addAll(mFlowParams.g);
                            ReadOnlyList productDetailsList = mFlowParams.f;
                            SkuDetails skuDetails = null;

                            // Only the first element of each list is taken. The first SkuDetails
                            // supplies the sku and skuType passed to both buy-intent tasks.
                            Iterator<SkuDetails> iterator = SkuDetailsList.iterator();
                            if (iterator.hasNext()) {
                                skuDetails = iterator.next();
                            }
                            Iterator<com.android.billingclient.api.c_2> iterator1 = productDetailsList.iterator();
                            com.android.billingclient.api.c_2 productDetails = null;
                            if (iterator1.hasNext()) {
                                productDetails = iterator1.next();
                            }


                            // An empty g would leave skuDetails null, so the flow stops here with
                            // NullPointerException before any request is made.
                            Objects.requireNonNull(skuDetails);
                            String sku = skuDetails.a();
                            String skuType = skuDetails.b();
                            // The capability checks run in this order, and only the first failing
                            // one is reported. For example, a "subs" type with h false reports
                            // subscriptionsNotSupported even if later checks would also fail.
                            if (skuType.equals("subs") && !billingClient1.h) {
                                BillingLog.warn("BillingClient","Current client doesn't support subscriptions.");
                                result1 = BillingStatuses.subscriptionsNotSupported;
                                billingClient1.e(result1);
                                return;
                            }
                            // With the values set above, h, b, d and e contribute nothing. The
                            // result therefore equals mFlowParams.a, which comes from the first
                            // item's c().
                            boolean containsExtraParams = mFlowParams.h || mFlowParams.b != null || mFlowParams.d != null || mFlowParams.e != 0 || mFlowParams.a;
                            if (containsExtraParams && !billingClient1.j){
                                BillingLog.warn("BillingClient","Current client doesn't support extra params for buy intent.");
                                result1 = BillingStatuses.extraParamsNotSupported;
                                billingClient1.e(result1);
                                return;
                            }
                            if (SkuDetailsList.size() > 1 && !billingClient1.o) {
                                BillingLog.warn("BillingClient","Current client doesn't support multi-item purchases.");
                                result1 = BillingStatuses.multiItemNotSupported;
                                billingClient1.e(result1);
                                return;
                            }
                            if (!productDetailsList.isEmpty() && !billingClient1.p) {
                                BillingLog.warn("BillingClient","Current client doesn't support purchases with ProductDetails.");
                                result1 = BillingStatuses.productDetailsNotSupported;
                                billingClient1.e(result1);
                                return;
                            }
                            // When r is set, the client must also have j, since the alternative
                            // billing flag is only written into the extended Bundle built in the j
                            // branch.
                            if (billingClient1.r && !billingClient1.j) {
                                BillingLog.warn("BillingClient","Current client doesn't support alternative billing.");
                                result1 = BillingStatuses.alternativeBillingNotSupported;
                                billingClient1.e(result1);
                                return;
                            }
                            Future future;
                            // With j set, the extended Bundle and BuyIntentTask are used.
                            // Otherwise BasicBuyIntentTask receives only sku and skuType, and
                            // every param below is dropped.
                            if (billingClient1.j) {
                                boolean isBillingProgramApiSupported;
                                String playBillingLibraryVersion1;
                                boolean packageNameSent;
                                isBillingProgramApiSupported = billingClient1.k;
                                boolean enablePendingPurchases = billingClient1.q;
                                playBillingLibraryVersion1 = billingClient1.b;
                                int configValue = BillingLog.configValue;
                                // Most keys are added only when their value is non-empty or
                                // non-zero. With these params only playBillingLibraryVersion is
                                // always present; prorationMode is skipped because e is 0.
                                Bundle bundle2 = new Bundle();
                                bundle2.putString("playBillingLibraryVersion", playBillingLibraryVersion1);
                                int replaceSkusProrationMode = mFlowParams.e;
                                if (replaceSkusProrationMode != 0) {
                                    bundle2.putInt("prorationMode", replaceSkusProrationMode);
                                }
                                if (!TextUtils.isEmpty(mFlowParams.b)) {
                                    bundle2.putString("accountId", mFlowParams.b);
                                }
                                if (!TextUtils.isEmpty(mFlowParams.d)) {
                                    bundle2.putString("obfuscatedProfileId", mFlowParams.d);
                                }
                                if (mFlowParams.h) {
                                    bundle2.putBoolean("vr", true);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle2.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                                }
                                if (!TextUtils.isEmpty(mFlowParams.c)) {
                                    bundle2.putString("oldSkuPurchaseToken", mFlowParams.c);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle2.putString("oldSkuPurchaseId", null);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle2.putString("paymentsPurchaseParams", null);
                                }
                                // The pending purchases flag is sent only when both k and q are
                                // set on the client.
                                if (isBillingProgramApiSupported && enablePendingPurchases) {
                                    bundle2.putBoolean("enablePendingPurchases", true);
                                }
                                if (billingClient1.r) {
                                    bundle2.putBoolean("enableAlternativeBilling", true);
                                }
                                // The per-item lists stay parallel: each item adds one entry, even
                                // an empty string or 0, so index i refers to item i in every list.
                                // Each list is attached only if at least one entry is non-empty.
                                if (!SkuDetailsList.isEmpty()) {
                                    boolean hasOfferIdToken;
                                    boolean hasOfferId;
                                    boolean hasSerializedDocid;
                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                    ArrayList<String> offerIdTokenList = new ArrayList<>();
                                    ArrayList<String> specifiedOfferIdList = new ArrayList<>();
                                    ArrayList<Integer> offerTypeIdList = new ArrayList<>();
                                    ArrayList<String> serializedDocidList = new ArrayList<>();
                                    Iterator<SkuDetails> it = SkuDetailsList.iterator();
                                    hasOfferIdToken = false;
                                    hasOfferId = false;
                                    hasSerializedDocid = false;
                                    int offerTypeFlagSum = 0;
                                    while (it.hasNext()) {
                                        SkuDetails skuDetails1 = it.next();
                                        if (!skuDetails1.b.optString("skuDetailsToken").isEmpty()) {
                                            skuDetailsTokens.add(skuDetails1.b.optString("skuDetailsToken"));
                                        }
                                        String offerIdToken = skuDetails1.b.optString("offerIdToken");
                                        // Two key spellings are tried. "offerIdToken" wins, and
                                        // "offer_id_token" is read only when the first is missing
                                        // or empty.
                                        if (offerIdToken.isEmpty()) {
                                            offerIdToken = skuDetails1.b.optString("offer_id_token");
                                        }
                                        String offerId = skuDetails1.b.optString("offer_id");
                                        int offerType = skuDetails1.b.optInt("offer_type");
                                        String serializedDocid = skuDetails1.b.optString("serializedDocid");
                                        offerIdTokenList.add(offerIdToken);
                                        hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                        specifiedOfferIdList.add(offerId);
                                        hasOfferId |= !TextUtils.isEmpty(offerId);
                                        offerTypeIdList.add(offerType);
                                        // Acts as a flag: it becomes 1 as soon as any item has a
                                        // non-zero offer_type, and then the whole type list is
                                        // sent.
                                        offerTypeFlagSum |= offerType != 0 ? 1 : 0;
                                        hasSerializedDocid |= !TextUtils.isEmpty(serializedDocid);
                                        serializedDocidList.add(serializedDocid);
                                    }
                                    if (!skuDetailsTokens.isEmpty()) {
                                        bundle2.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                    }
                                    if (hasOfferIdToken) {
                                        bundle2.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokenList);
                                    }
                                    if (hasOfferId) {
                                        bundle2.putStringArrayList("SKU_OFFER_ID_LIST", specifiedOfferIdList);
                                    }
                                    if (offerTypeFlagSum != 0) {
                                        bundle2.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypeIdList);
                                    }
                                    if (hasSerializedDocid) {
                                        bundle2.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocidList);
                                    }
                                    // Extra items start at index 1, because the first item already
                                    // travels as the sku and skuType arguments of BuyIntentTask.
                                    if (SkuDetailsList.size() > 1) {
                                        ArrayList<String> additionalSkusPurchaseTypesList = new ArrayList<>(SkuDetailsList.size() - 1);
                                        ArrayList<String> additionalSkuTypes = new ArrayList<>(SkuDetailsList.size() - 1);
                                        for (int i = 1; i < SkuDetailsList.size(); i++) {
                                            additionalSkusPurchaseTypesList.add(((SkuDetails) SkuDetailsList.get(i)).a());
                                            additionalSkuTypes.add(((SkuDetails) SkuDetailsList.get(i)).b());
                                        }
                                        bundle2.putStringArrayList("additionalSkus", additionalSkusPurchaseTypesList);
                                        bundle2.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                    }
                                }
                                else {
                                    ArrayList<String> additionalSkusPurchaseTypesList = new ArrayList<>(productDetailsList.size() - 1);
                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(productDetailsList.size() - 1);
                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                    ArrayList<String> offerIdsToken = new ArrayList<>();
                                    if (productDetailsList.size() > 0) {
                                        com.android.billingclient.api.c_2 firstProduct = (com.android.billingclient.api.c_2) productDetailsList.get(0);
                                        throw null;
                                    }
                                    bundle2.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdsToken);
                                    if (!skuDetailsTokens.isEmpty()) {
                                        bundle2.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                    }
                                    if (!additionalSkusPurchaseTypesList.isEmpty()) {
                                        bundle2.putStringArrayList("additionalSkus", additionalSkusPurchaseTypesList);
                                        bundle2.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                    }
                                }
                                // Continues when no offer-token list was attached, or when m is
                                // set. An attached list without m reports offerTokenNotSupported
                                // instead.
                                if (!bundle2.containsKey("SKU_OFFER_ID_TOKEN_LIST") || billingClient1.m) {
                                    // packageNameSent records whether skuPackageName was added.
                                    // The version choice below uses it to pick 15.
                                    if (!TextUtils.isEmpty(skuDetails.c())) {
                                        bundle2.putString("skuPackageName", skuDetails.c());
                                        packageNameSent = true;
                                    }
                                    else if (productDetails != null) {
                                        throw null;
                                    }
                                    else
                                        packageNameSent = false;
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle2.putString("accountName", null);
                                    }

                                    // The proxy package comes from the launching intent's
                                    // "PROXY_PACKAGE" extra. Its versionName is looked up through
                                    // the package manager of the object in field e, and "package
                                    // not found" is sent when the lookup fails.
                                    Intent intent = activity.getIntent();
                                    if (intent == null)
                                        BillingLog.warn("BillingClient","Activity's intent is null.");
                                    else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                        String proxyPackStr = intent.getStringExtra("PROXY_PACKAGE");
                                        bundle2.putString("proxyPackage", proxyPackStr);
                                        try {
                                            bundle2.putString("proxyPackageVersion", billingClient1.e.getPackageManager().getPackageInfo(proxyPackStr, 0).versionName);
                                        } catch (PackageManager.NameNotFoundException ex) {
                                            bundle2.putString("proxyPackageVersion", "package not found");
                                        }
                                    }

                                    // Picks the buy intent API version the connected service supports
                                    int BillingProgramTypeApiVersion = 6;
                                    // The first matching rule wins. With p unset, n set and a
                                    // package name sent, the result is 15. With only k set, it is
                                    // 9. With none of these set and h false, it stays 6.
                                    if (billingClient1.p && !productDetailsList.isEmpty()) {
                                        BillingProgramTypeApiVersion = 17;
                                    }
                                    else if (billingClient1.n && packageNameSent)
                                        BillingProgramTypeApiVersion = 15;
                                    else if (isBillingProgramApiSupported)
                                        BillingProgramTypeApiVersion = 9;
                                    else if (mFlowParams.h)
                                        BillingProgramTypeApiVersion = 7;
                                    // The task runs through h with a 5000 ms limit on handler c.
                                    // The returned Future is awaited below.
                                    Callable buyIntentTask = new BuyIntentTask(billingClient1, BillingProgramTypeApiVersion, sku, skuType, mFlowParams, bundle2);
                                    Handler handler = billingClient1.c;
                                    future = billingClient1.h(buyIntentTask, 5000L, null, handler);

                                }
                                else {
                                    BillingStatus result2 = BillingStatuses.offerTokenNotSupported;
                                    billingClient1.e(result2);
                                    return;
                                }
                            }
                            else {
                                Callable basicBuyIntentTask = new BasicBuyIntentTask(billingClient1, sku, skuType);
                                Handler handler = billingClient1.c;
                                future = billingClient1.h(basicBuyIntentTask, 5000L, null, handler);
                            }
                            try {
                                // Blocks the click handler, which runs on the main thread, for up
                                // to 5000 ms. A null future makes get throw NullPointerException,
                                // which the generic catch reports as notConnected.
                                Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                int responseCode = BillingLog.getResponseCode(buyIntentBundle, "BillingClient");
                                String debugMessage = BillingLog.getDebugMessage(buyIntentBundle, "BillingClient");
                                // A non-zero code from the returned Bundle is turned into a
                                // BillingStatus that carries that code and the Bundle's debug
                                // message.
                                if (responseCode != NO_ERROR_CODE) {
                                    BillingLog.warn("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                    BillingStatus errorResult = new BillingStatus();
                                    errorResult.responseCode = responseCode;
                                    errorResult.debugMessage = debugMessage;
                                    billingClient1.e(errorResult);
                                    return;
                                }
                                // The PendingIntent under "BUY_INTENT" is forwarded under the same
                                // key to ProxyBillingActivity, which is started from this
                                // activity.
                                PendingIntent pendingIntent = (PendingIntent)buyIntentBundle.getParcelable("BUY_INTENT");
                                Intent intent2 = new Intent(activity, ProxyBillingActivity.class);
                                intent2.putExtra("BUY_INTENT", pendingIntent);
                                activity.startActivity(intent2);
                            } catch (TimeoutException | CancellationException e) {
                                BillingLog.warnWithCause("BillingClient","Time out while launching billing flow. Try to reconnect", e);
                                BillingStatus result3 = BillingStatuses.timedOut;
                                billingClient1.e(result3);
                                return;
                            } catch (Exception e) {
                                BillingLog.warnWithCause("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                                result1 = BillingStatuses.notConnected;
                                billingClient1.e(result1);
                                return;
                            }

                            return;


                        } else
                            result1 = BillingStatuses.notConnected;
                        billingClient1.e(result1);

                    }
                    else
                        Toast.makeText(Update_to_Pro.this,"Billing model not ready yet, Please Try Again !!",Toast.LENGTH_SHORT).show();


            }
        });


    }
    /**
     * Called from onSetupFinished after a success code. It queries the "inapp" type for the ids in
     * skuList and hands the results to a SkuDetailsListener bound to this activity. If a() is
     * false, a BillingNotReadyTask is posted to the UI thread instead. Any exception is only
     * logged.
     */
    public static void loadAllSku(Update_to_Pro activity)  {
        Objects.requireNonNull(activity);
        try {
            if (activity.billingClient.a()) {
                SkuQueryParams params=new SkuQueryParams();
                params.skuType = "inapp";
                // Copies the list, so later changes to skuList do not alter a query already in
                // flight.
                params.skuList = new ArrayList<>(activity.skuList);
                activity.billingClient.b(params, new SkuDetailsListener(activity));
            }
            else {
                activity.runOnUiThread(new BillingNotReadyTask(activity));
            }
        }
        catch (Exception ex){
            Log.d("TAG", "loadAllSku: "+ex.getMessage());
        }
    }
    @Override
    public void onPurchasesUpdated(BillingStatus billingResult, List<Purchase> purchases) {

        if (billingResult.responseCode == NO_ERROR_CODE && purchases != null) {
            for(Object purchasess: purchases)
            {
                // A local variable with the same name as the field. It holds the same client, so
                // the cast below reaches the instance created in onCreate.
                BillingClient billingClient=Update_to_Pro.this.billingClient;
                Purchase purchase=(Purchase)purchasess;
                SharedPreferences sharePrefrence = PreferenceManager.getDefaultSharedPreferences(Update_to_Pro.this);
                // Only the first id of each purchase is checked. A purchase whose adsRemoveSku
                // entry is at a later index is ignored.
                String sku =(String) purchase.a().get(0);
                if(sku.equals(adsRemoveSku)){
                    // A missing purchaseState defaults to 1. For example, state 1 gives
                    // checkCondition 1 and continues, while state 4 gives 2 and skips
                    // acknowledgment.
                    int checkCondition=purchase.c.optInt("purchaseState", 1)!=4?1:2;
                    if(checkCondition==1)
                    {
                        // A missing "acknowledged" key defaults to true, so such a purchase is
                        // treated as already acknowledged and skipped.
                        if(!purchase.c.optBoolean("acknowledged",true))
                        {
                            AcknowledgeListener listener = new AcknowledgeListener(Update_to_Pro.this);
                            JSONObject obj=null;

                            obj=purchase.c;
                            // Reads "token" and falls back to "purchaseToken". When both are
                            // absent, optString yields an empty string, which the
                            // TextUtils.isEmpty branch below reports as invalidToken.
                            String purchaseToken = obj.optString("token", obj.optString("purchaseToken"));
                            if (purchaseToken == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                            AcknowledgeParams consumeParams = new AcknowledgeParams();
                            consumeParams.purchaseToken = purchaseToken;

                            BillingClientImpl client= (BillingClientImpl) billingClient;
                            BillingStatus result1;
                            // Statuses are tried in order: not connected, then an empty token,
                            // then k unset. Only when all three pass is an AcknowledgeTask
                            // submitted, with a 30000 ms limit, an AcknowledgeTimeoutTask and the
                            // handler from d().
                            if(!client.a())
                                result1 = BillingStatuses.notConnected;
                            else if (TextUtils.isEmpty((String)consumeParams.purchaseToken)) {
                                BillingLog.warn("BillingClient","Please provide a valid purchase token.");
                                result1 = BillingStatuses.invalidToken;
                            } else if (!client.k) {
                                result1 = BillingStatuses.featureNotSupported;
                            } else {

                                Future unusedFuture = client.h(new AcknowledgeTask(client, consumeParams, listener, 0), 30000L, new AcknowledgeTimeoutTask(listener, 0), client.d());
                                // A non-null future moves on to the next purchase without calling
                                // the listener here. A null one takes its status from f() and
                                // reports it at once.
                                if (unusedFuture == null) {
                                    result1 = client.f();
                                } else
                                    continue;
                            }
                            // Every early-exit status reaches the same AcknowledgeListener that
                            // the submitted task was given.
                            listener.onAcknowledgeResult(result1);
                        }
                    }
                }
            }

        }

    }


    /**
     * super is not called, so the default finish does not happen. Back starts MainActivity and
     * leaves this screen in the back stack.
     */
    @Override
    public void onBackPressed() {
         Intent i=new Intent(this,MainActivity.class);
         startActivity(i);
    }
}
