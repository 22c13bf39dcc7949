/*
 * Holds a Harim cert response: the ResultDomain outcome plus the cert file string and its file
 * name, set once in the constructor.
 */
package com.prisalin.sdk.android.domain.model.harim.cert;

import com.prisalin.sdk.android.domain.model.ResultDomain;

public class ResponseHarimCertDomain {
    private ResultDomain result;
    private String certFile;
    private String certFileName;

    public ResponseHarimCertDomain(ResultDomain result, String certFile, String certFileName) {
        this.result = result;
        this.certFile = certFile;
        this.certFileName = certFileName;
    }

    public ResultDomain getResult() {
        return result;
    }

    public String getCertFile() {
        return certFile;
    }

    public String getCertFileName() {
        return certFileName;
    }

    /**
     * Labels the output ResponseHarimCert and lists result, certFile and certFileName.
     */
    @Override
    public String toString() {
        return "ResponseHarimCert{" +
                "result=" + result +
                ", certFile='" + certFile + '\'' +
                ", certFileName='" + certFileName + '\'' +
                '}';
    }
}
