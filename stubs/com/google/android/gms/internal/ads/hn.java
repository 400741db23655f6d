// Stand-in for the ads SDK's ad overlay base: the calls the overlay host activity makes through its lifecycle.
package com.google.android.gms.internal.ads;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.dynamic.ObjectWrapper;

public abstract class hn {
    public abstract void C2(Bundle bundle);

    public abstract boolean I();

    public abstract void f();

    public abstract void i();

    public abstract void Y(ObjectWrapper wrapper);

    public abstract void o();

    public abstract void r();

    public abstract void b2(Bundle bundle);

    public abstract void s();

    public abstract void n();

    public abstract void a2(int requestCode, int resultCode, Intent data);

    public abstract void m();

    public abstract void u();

    public abstract void y();
}
