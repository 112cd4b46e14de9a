/*
 * Groups static one-line helpers that each either construct a platform or library object or
 * forward a single call, so callers reach these APIs through plain static methods; the helpers
 * share no state and can be called in any order.
 */
package androidx.tracing;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.loader.ResourcesLoader;
import android.database.CursorWindow;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityNodeInfo;
import android.webkit.TracingConfig;

import androidx.viewpager2.widget.ViewPager2;

import dalvik.system.DelegateLastClassLoader;

import java.util.Map;

import kotlinx.coroutines.internal.ClassValueCtorCache$cache$1;

public final class Trace$$ExternalSyntheticApiModelOutline0 {
    public static ResourcesLoader m() {
        return new ResourcesLoader();
    }

    public static void m_3() {
    }

    public static CursorWindow m(String str, long j) {
        // The long is passed on as the window size in bytes.
        return new CursorWindow(str, j);
    }

    public static void m(ViewPager2 viewPager2, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray, int i, int i2) {
        viewPager2.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, i, i2);
    }

    public static void m$1() {
    }

    public static AccessibilityNodeInfo.TouchDelegateInfo m(Map map) {
        return new AccessibilityNodeInfo.TouchDelegateInfo(map);
    }

    public static TracingConfig.Builder m_2() {
        return new TracingConfig.Builder();
    }

    /**
     * The returned loader searches its own path before delegating to the parent.
     */
    public static DelegateLastClassLoader m(String str, ClassLoader classLoader) {
        return new DelegateLastClassLoader(str, classLoader);
    }

    public static Object m(ClassValueCtorCache$cache$1 classValueCtorCache$cache$1, Class cls) {
        // The result is typed as Object, so callers must cast it.
        return classValueCtorCache$cache$1.get(cls);
    }
}
