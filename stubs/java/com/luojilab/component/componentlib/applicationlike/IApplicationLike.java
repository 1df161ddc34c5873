/* Stand-in for the component router library's IApplicationLike: a module's start/stop hooks. */
package com.luojilab.component.componentlib.applicationlike;

public interface IApplicationLike {
    void onCreate();

    void onStop();
}
