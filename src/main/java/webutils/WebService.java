package webutils;

import com.selteza.labourserviceportal.activity.helper.FileDownloader;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;

/**
 * Calls the factory licensing service. Each call returns the reply body as text, or null when the
 * request fails or the reply is not 2xx (FileDownloader throws then).
 */
public class WebService {

    public static final String TRACK_APPLICATION_URL = "http://portal.example/WebServices/FactoryService.asmx/TrackApplication";
    public static final String DOWNLOAD_CERTIFICATE_URL = "http://portal.example/WebServices/FactoryService.asmx/DownloadCertificate";

    /**
     * The application's status, as text holding
     * "Table=anyType{ApplicationNo=..; FactoryName=..; ...; Action=..; }".
     */
    public static String invokeTrackApplication(String appNo) {
        try {
            return get(TRACK_APPLICATION_URL + "?ApplicationNo=" + URLEncoder.encode(appNo, "UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The certificate PDF, base64 encoded; flag is the licence status shown by the track call.
     */
    public static String invokeFactoryAppDownload(String appNo, String flag) {
        try {
            return get(DOWNLOAD_CERTIFICATE_URL + "?ApplicationNo=" + URLEncoder.encode(appNo, "UTF-8")
                    + "&Flag=" + URLEncoder.encode(flag, "UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }

    private static String get(String url) throws Exception {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        FileDownloader.download(url, body);
        return body.toString("UTF-8");
    }
}
