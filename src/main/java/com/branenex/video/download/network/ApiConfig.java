/*
 * One public static, non-final base URL string that any code can reassign.
 */
package com.branenex.video.download.network;

public class ApiConfig {

    public static String baseUrl = "http://quiz-service.example/quiz/webservice/";

}
