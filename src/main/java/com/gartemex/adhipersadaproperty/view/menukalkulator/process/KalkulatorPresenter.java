/*
 * Runs one KPR calculation request for KalkulatorActivity. It copies the seven input strings into
 * a KalkulatorParam, turns it into the request body with Utils.modelToJson, and sends it
 * asynchronously through the API from ServiceRetrofit. The outcome reaches the activity only
 * through onSuccesKalkulator or onFailedKalkulator, never as a return value. Each call starts its
 * own independent request.
 */
package com.gartemex.adhipersadaproperty.view.menukalkulator.process;

import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.config.ServiceRetrofit;
import com.gartemex.adhipersadaproperty.helper.Utils;
import com.gartemex.adhipersadaproperty.view.menukalkulator.model.KalkulatorParam;
import com.gartemex.adhipersadaproperty.view.menukalkulator.model.KalkulatorResponse;
import com.gartemex.adhipersadaproperty.view.menukalkulator.ui.KalkulatorActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KalkulatorPresenter {

    private KalkulatorActivity view;
    private ServiceRetrofit service;

    public KalkulatorPresenter(KalkulatorActivity view, ServiceRetrofit service) {
        this.view = view;
        this.service = service;
    }

    /**
     * Arguments are positional strings matched to the setters in this order, so swapping two at
     * the call site sends values under the wrong fields without any error.
     */
    public void getKalkulatorKpr(String memberRef, String price, String angsuran, String uangMuka, String periodeFixed, String bungaFixed, String bungaFloating){
        KalkulatorParam params = new KalkulatorParam();
        params.setMemberRef(memberRef);
        params.setPrice(price);
        params.setAngsuran(angsuran);
        params.setUangMuka(uangMuka);
        params.setPeriodeFixed(periodeFixed);
        params.setBungaFixed(bungaFixed);
        params.setBungaFloating(bungaFloating);

        Call<KalkulatorResponse> call = service.getAPI().POST_HitungKpr(
                Utils.modelToJson(params)
        );

        // enqueue returns at once; on Android, Retrofit delivers these callbacks on the main
        // thread, so they can call into the activity's views and resources directly.
        call.enqueue(new Callback<KalkulatorResponse>() {
            @Override
            public void onResponse(Call<KalkulatorResponse> call, Response<KalkulatorResponse> response) {
                KalkulatorResponse responseBody = response.body();
                // Success is judged by the status field inside the body, not by the HTTP code. A
                // response with no body (an HTTP error) is shown as a failure.
                if (responseBody == null){
                    view.onFailedKalkulator(view.getString(R.string.error_connection));
                }else if (response.body().getStatus() == 200){
                    view.onSuccesKalkulator(response.body().getData());
                }else{
                    view.onFailedKalkulator(responseBody.getMessage());
                }
            }

            @Override
            public void onFailure(Call<KalkulatorResponse> call, Throwable t) {
                // Reached for transport problems such as no connection or a body that cannot be
                // read. It uses the same connection error text as a missing body.
                view.onFailedKalkulator(view.getString(R.string.error_connection));
            }
        });

    }

}
