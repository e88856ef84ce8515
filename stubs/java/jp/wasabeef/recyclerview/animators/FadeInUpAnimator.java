/*
 * Stand-in for recyclerview-animators' FadeInUpAnimator: no served version works with the support
 * RecyclerView 28, so items animate with the support library's default animator.
 */
package jp.wasabeef.recyclerview.animators;

import android.support.v7.widget.DefaultItemAnimator;

public class FadeInUpAnimator extends DefaultItemAnimator {
}
