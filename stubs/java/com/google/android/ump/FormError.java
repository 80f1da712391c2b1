// Stand-in for the ad consent service (not served): a consent error; this service reports none.
package com.google.android.ump;

/**
 * Empty here; the real class offers getErrorCode and getMessage.
 */
public final class FormError {
}
