// Stand-in for Adyen Checkout 5's com.adyen.checkout.ui.core.internal.ui.ViewProvider: builds the view for a
// ComponentViewType (the LayoutInflater form defaults to the Context form).
package com.adyen.checkout.ui.core.internal.ui

import android.content.Context
import android.view.LayoutInflater

interface ViewProvider {
    fun getView(viewType: ComponentViewType, context: Context): ComponentView

    fun getView(viewType: ComponentViewType, layoutInflater: LayoutInflater): ComponentView =
        getView(viewType, layoutInflater.context)
}
