// Stand-in for the ads library's AdView, which is not served here. AllAppsActivity declares a
// field of this type and never uses it; this plain class only lets that declaration compile.
package com.google.android.gms.ads;

public class AdView {
}
