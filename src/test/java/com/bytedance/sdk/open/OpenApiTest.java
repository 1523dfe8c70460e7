/*
 * Robolectric tests for the open-platform helpers: signature lookup and matching in
 * SignatureUtils, ApiRequestDispatcher's turning of a type code and Bundle into a request or
 * response, and the OpenApiFactory handler reading an Intent. Every object a responder or handler
 * receives is appended to got, so assertions check both the returned verdict and exactly what was
 * delivered, in order.
 */
package com.bytedance.sdk.open;

import static com.bytedance.sdk.open.aweme.util.SignatureUtils.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.*;
import android.os.Bundle;

import com.bytedance.sdk.open.aweme.a.c.*;
import com.bytedance.sdk.open.aweme.common.handler.ApiResponder;
import com.bytedance.sdk.open.aweme.common.model.ShareRequest;
import com.bytedance.sdk.open.douyin.OpenApiFactory;
import com.bytedance.sdk.open.handler.ApiRequestDispatcher;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class OpenApiTest {
    private final List<Object> got = new ArrayList<>();
    private final Context c = RuntimeEnvironment.getApplication();
    /**
     * Strings getSignatures is expected to return for the two signatures installed in
     * signatures(), in install order.
     */
    private static final String A = "08d6c05a21512a79a1dfeb9d2a8f262f", B = "7838496fd0586421bbb500bb6f472f13";

    @Test
    public void signatures() {
        PackageInfo p = new PackageInfo();
        p.packageName = "x.signed";
        // Two signatures are installed, so the result must hold one entry per signature.
        p.signatures = new Signature[]{new Signature("01020304"), new Signature("abcd")};
        Shadows.shadowOf(c.getPackageManager()).installPackage(p);
        assertEquals(List.of(A, B), getSignatures(c, "x.signed"));
        // Matching ignores case, since the uppercase form of B passes, while a string equal to
        // neither entry fails.
        assertTrue(verifySignature(c, "x.signed", B.toUpperCase()));
        assertFalse(verifySignature(c, "x.signed", "ab"));
        // An uninstalled package and an empty package name both give null, not an empty list.
        assertNull(getSignatures(c, "x.none"));
        assertNull(getSignatures(c, ""));
        // joinList separates entries with a bare comma and no spaces.
        assertEquals(A + "," + B, joinList(List.of(A, B)));
    }

    /**
     * Runs the dispatcher with a responder that records every request or response in got, and
     * returns the dispatcher's verdict.
     */
    private boolean handle(int type, Bundle b) {
        return new ApiRequestDispatcher().handle(type, b, new ApiResponder() {
            public void onRequest(BaseRequest r) { got.add(r); }
            public void onResponse(BaseResponse r) { got.add(r); }
        });
    }

    @Test
    public void shareThroughOpenApi() {
        Bundle b = new Bundle();
        // Type 6 carrying an error code makes handleIntent build a response; the handler records
        // only its errorCode.
        b.putInt(BaseRequest.KEY_TYPE, 6);
        b.putInt(BaseResponse.KEY_ERROR_CODE, -3);
        Intent i = new Intent().putExtras(b);
        assertTrue(OpenApiFactory.create(Robolectric.buildActivity(Activity.class).get()).handleIntent(i, new com.bytedance.sdk.open.aweme.a.b.OpenApiHandler() {
            public void onUnknownIntent(Intent x) { got.add(x); }
            public void onResponse(BaseResponse r) { got.add(r.errorCode); }
            public void onRequest(BaseRequest r) { got.add(r); }
        }));
        assertEquals(List.of(-3), got);
    }

    @Test
    public void dispatch() {
        Bundle s = new Bundle(), e = new Bundle();
        // Type 5 without media paths, type 6 without an error code, the unknown type 7 and a null
        // bundle are all rejected, and none reaches the responder, as the final size of 2 shows.
        assertFalse(handle(5, s) || handle(6, s) || handle(7, s) || handle(5, null));
        s.putStringArrayList(ShareRequest.KEY_MEDIA_PATHS, new ArrayList<>(List.of("/a.mp4")));
        e.putInt(BaseResponse.KEY_ERROR_CODE, -1);
        // With media paths type 5 yields a ShareRequest, and with an error code type 6 yields a
        // BaseResponse, each delivered once in call order.
        assertTrue(handle(5, s) && handle(6, e));
        assertEquals(List.of("/a.mp4"), ((ShareRequest) got.get(0)).mediaPaths);
        assertEquals(-1, ((BaseResponse) got.get(1)).errorCode);
        assertEquals(2, got.size());
    }
}
