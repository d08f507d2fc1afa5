/*
 * Wraps the consent SDK in two asynchronous queries that answer through a boolean ConsentListener,
 * plus a static ad-request factory. A Builder collects the context, privacy URL and publisher id.
 * build hands that same Builder to the helper, which reads its fields only at call time, so
 * setters called after build still take effect. requestConsentStatus asks whether a consent prompt
 * applies, and showConsentForm loads and shows the form, which stores the choice. buildAdRequest
 * later reads that stored status for ad requests such as the banner's.
 */
package com.free.tipswweracing.guide;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

public class ConsentHelper {
    private final Builder builder;

    public interface ConsentListener {
        void onConsentStatus(boolean consentStatus);
    }

    /**
     * Setters return void, so they can't be chained; a field left unset stays null, and
     * requestConsentStatus then sends a null publisher id.
     */
    public static class Builder {
        private final Context context;
        private String privacyUrl;
        private String publisherId;

        public Builder(Context context) {
            this.context = context;
        }

        public void setPrivacyUrl(String privacyUrl) {
            this.privacyUrl = privacyUrl;
        }

        public void setPublisherId(String publisherId) {
            this.publisherId = publisherId;
        }

        public ConsentHelper build() {
            return new ConsentHelper(this);
        }
    }

    private ConsentHelper(Builder builder) {
        this.builder = builder;
    }

    // Reports whether consent applies: the request comes from the EEA or from an unknown place.
    public void requestConsentStatus(final ConsentListener listener) {
        final ConsentInformation information = ConsentInformation.getInstance(builder.context);
        // The id goes into a one-element array, the form the SDK takes for several publishers.
        information.requestConsentInfoUpdate(new String[]{builder.publisherId}, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // The status argument is ignored: true means a prompt is needed, not that consent
                // was given; with the stubs' unknown location this is always true.
                listener.onConsentStatus(information.isRequestLocationInEeaOrUnknown());
            }

            @Override
            public void onFailedToUpdateConsentInfo(String reason) {
                // A failed update reports false, the same as outside the EEA, so callers can't
                // tell the two apart; GuideTest relies on this to dim the consent row.
                listener.onConsentStatus(false);
            }
        });
    }

    // Reports whether the user chose personalized ads; the consent SDK keeps the choice.
    public void showConsentForm(final ConsentListener listener) {
        // A one-element array lets the listener, created before build returns, reach the form once
        // it is assigned; a plain local couldn't be referenced inside its own initializer.
        final ConsentForm[] form = new ConsentForm[1];
        form[0] = new ConsentForm.Builder(builder.context, builder.privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        // Showing waits for the load callback, so show only ever runs on a loaded
                        // form.
                        form[0].show();
                    }

                    @Override
                    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        // Only PERSONALIZED gives true; NON_PERSONALIZED and UNKNOWN give false,
                        // and userPrefersAdFree is ignored.
                        listener.onConsentStatus(consentStatus == ConsentStatus.PERSONALIZED);
                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build();
        // load must come after form[0] is assigned, because its callback dereferences it; in the
        // stubs that callback runs synchronously inside load.
        form[0].load();
    }

    public static AdRequest buildAdRequest(Activity activity) {
        AdRequest.Builder builder = new AdRequest.Builder();
        // Only an explicit non-personalized choice adds the extra; UNKNOWN and PERSONALIZED both
        // give a plain request. Example: after the dialog's negative button the stored status is
        // NON_PERSONALIZED, so the request carries npa=1.
        if (ConsentInformation.getInstance(activity).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
            Bundle extras = new Bundle();
            // npa=1 is the AdMob network extra that asks for non-personalized ads.
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        return builder.build();
    }
}
