/*
 * Uses the StringService base class unchanged, adding nothing for Android.
 */
package com.qualalor.android.note.bridge;

import mbase.service.StringService;

public class AndroidStringService extends StringService {
}
