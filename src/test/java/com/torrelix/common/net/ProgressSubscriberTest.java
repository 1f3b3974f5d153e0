/*
 * Feeds error responses straight into ProgressSubscriber.onNext and records which callbacks run. A
 * failure code is toasted and routed to onComplete(T) without onSuccess. The token-expired code
 * instead posts the msg on the token_invalid EventBus tag, with no toast and no onFailure.
 * Responses are built by Gson from a small code and msg JSON string.
 */
package com.torrelix.common.net;

import com.google.gson.Gson;
import com.torrelix.test.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ProgressSubscriberTest extends AppTest {

    /**
     * JUnit creates a new test instance for each method, so this list starts empty in every test.
     * Comparing it with asList checks both the entries and their order.
     */
    private final List<String> calls = new ArrayList<>();

    /** The callbacks the presenters override: a failure is toasted and ends in onComplete(T). */
    @Test
    public void failureToastsTheMsgAndEndsInOnCompleteWithTheResponse() {
        new ProgressSubscriber<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                calls.add("success");
            }

            @Override
            public void onComplete(ApiResponse response) {
                calls.add("complete " + response.getMsg());
            }
        }.onNext(response(500, "站点不存在"));

        // A single "complete" entry proves onSuccess was not called for code 500.
        assertEquals(Arrays.asList("complete 站点不存在"), calls);
        assertEquals("站点不存在", ShadowToast.getTextOfLatestToast());
    }

    /** The token-expired answer is the one source of the "token_invalid" event (HomeActivity logs out on it). */
    @Test
    public void expiredTokenIsPostedOnTokenInvalid() {
        Object home = new Object() {
            // The tag must match the posted tag exactly, and the method takes the msg as a String.
            @Subscriber(tag = "token_invalid")
            void quitApp(String msg) {
                calls.add("token_invalid " + msg);
            }
        };
        EventBus.getDefault().register(home);
        try {
            new ProgressSubscriber<ApiResponse>() {
                @Override
                public void onFailure(ApiResponse response) {
                    calls.add("failure");
                }
            }.onNext(response(ProgressSubscriber.CODE_TOKEN_INVALID, "登录已失效"));
        } finally {
            // Unregistering in finally keeps this subscriber off the default bus singleton even if
            // onNext throws.
            EventBus.getDefault().unregister(home);
        }
        // No "failure" entry shows that the token-invalid code skips onFailure entirely.
        assertEquals(Arrays.asList("token_invalid 登录已失效"), calls);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    private static ApiResponse response(int code, String msg) {
        // The msg is spliced into the JSON unescaped, so test messages must not contain quotes or
        // backslashes.
        return new Gson().fromJson("{\"code\":" + code + ",\"msg\":\"" + msg + "\"}", ApiResponse.class);
    }
}
