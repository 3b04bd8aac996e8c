/*
 * Static helpers, each forwarding its arguments unchanged to one Android framework constructor or
 * instance method and returning any result it produces.
 */
package androidx.tracing;

import android.app.Notification;
import android.app.job.JobInfo;
import android.graphics.HardwareRenderer;
import android.graphics.RenderNode;
import android.net.Uri;
import android.webkit.TracingConfig;

import androidx.work.impl.foreground.SystemForegroundService;

import com.bytedance.adsdk.ugeno.fxl.neq.cbb;

public final class Trace$$ExternalSyntheticApiModelOutline0 {
    /**
     * The int is passed through as the flags of the content URI trigger.
     */
    public static JobInfo.TriggerContentUri m(Uri uri, int i) {
        return new JobInfo.TriggerContentUri(uri, i);
    }

    public static HardwareRenderer m() {
        return new HardwareRenderer();
    }

    public static RenderNode m(String str) {
        return new RenderNode(str);
    }

    public static TracingConfig.Builder m_3() {
        return new TracingConfig.Builder();
    }

    public static void m_4() {
    }

    /**
     * Calls the three-argument startForeground: i is the notification id and i2 the foreground
     * service type.
     */
    public static void m(SystemForegroundService systemForegroundService, int i, Notification notification, int i2) {
        systemForegroundService.startForeground(i, notification, i2);
    }

    /**
     * The line height i is passed to the given cbb view unchanged.
     */
    public static void m(cbb view, int i) {
        view.setLineHeight(i);
    }

    public static void m$1() {
    }
}
