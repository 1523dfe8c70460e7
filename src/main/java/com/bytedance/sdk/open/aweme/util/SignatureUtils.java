/*
 * Reads the signing certificates of an installed package through PackageManager and turns each one
 * into a string with SignatureHasher.hash. verifySignature calls getSignatures and checks a given
 * string against that list, ignoring case. joinList is a separate helper that joins strings with
 * commas.
 */
package com.bytedance.sdk.open.aweme.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SignatureUtils {
    public SignatureUtils() {
    }

    /**
     * Joins the items in order with no spaces, so ["a", "b", "c"] gives "a,b,c". A null or empty
     * list gives null rather than an empty string.
     */
    public static String joinList(List<String> list) {
        if (list != null && !list.isEmpty()) {
            StringBuilder sb = new StringBuilder();

            for(int i = 0; i < list.size(); ++i) {
                if (i != 0) {
                    sb.append(",");
                }

                sb.append(list.get(i));
            }

            return sb.toString();
        } else {
            return null;
        }
    }

    /**
     * Returns null for an empty package name, for a package that is not installed
     * (NameNotFoundException), or when the package info has no signatures array. Otherwise it
     * returns one hashed string for each certificate, in array order. context is not checked for
     * null here.
     */
    public static List<String> getSignatures(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        } else {
            PackageInfo pi = null;
            try {
                pi = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }

            List<String> signatures = new ArrayList<>();
            Signature[] appSignatures = pi.signatures;
            if (appSignatures != null) {
                for(Signature sig : appSignatures) {
                    // Each certificate's raw bytes are hashed, so callers compare against hash
                    // strings, not raw signatures.
                    signatures.add(SignatureHasher.hash(sig.toByteArray()));
                }

                return signatures;
            } else {
                return null;
            }
        }
    }

    /**
     * Returns false for an empty package name, an empty signature or a null context, and when the
     * lookup yields null or no entries. Otherwise it is true if any hash matches, ignoring case,
     * so "AB12" matches "ab12".
     */
    public static boolean verifySignature(Context context, String packageName, String signature) {
        if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(signature) && context != null) {
            List<String> signatures = getSignatures(context, packageName);
            if (signatures != null && signatures.size() > 0) {
                boolean containSignature = false;

                for(String appSignature : signatures) {
                    if (signature.equalsIgnoreCase(appSignature)) {
                        containSignature = true;
                        break;
                    }
                }
                return containSignature;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
