/*
 * Marker interface with no methods; it bounds BasePresenter's view type.
 */
package com.drasator.ui.mvp.View;

public interface IView{
}
