package butterknife.a;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Stand-in for ButterKnife's DebouncingOnClickListener under its shrunk name, written from this
 * app's _ViewBinding calls: the bindings override a(View).
 */
public abstract class a_2 extends DebouncingOnClickListener {
}
