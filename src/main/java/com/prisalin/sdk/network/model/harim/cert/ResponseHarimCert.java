/*
 * Carries a certificate response parsed by Gson: the shared Result status object plus the
 * certificate content and its file name as strings, exposed only through getters.
 */
package com.prisalin.sdk.network.model.harim.cert;

import com.google.gson.annotations.SerializedName;
import com.prisalin.sdk.network.model.Result;

public class ResponseHarimCert {

    @SerializedName("result")
    private Result result;

    /**
     * Null when the JSON omits the key, like every other reference field here.
     */
    @SerializedName("certFile")
    private String certFile;

    @SerializedName("certFileName")
    private String certFileName;

    public Result getResult(){
        return result;
    }

    public String getCertFile(){
        return certFile;
    }

    public String getCertFileName(){
        return certFileName;
    }

    @Override
    public String toString() {
        return "ResponseHarimCert{" +
                "result=" + result +
                ", certFile='" + certFile + '\'' +
                ", certFileName='" + certFileName + '\'' +
                '}';
    }
}
