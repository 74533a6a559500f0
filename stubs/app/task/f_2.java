// Stand-in: greenrobot's EventBus under its obfuscated name: b() the default bus, e(event) posts.
package app.task;

import org.greenrobot.eventbus.EventBus;

public final class f_2 {
    private static final f_2 DEFAULT = new f_2();

    public static f_2 b() {
        return DEFAULT;
    }

    public void e(Object event) {
        EventBus.getDefault().post(event);
    }
}
