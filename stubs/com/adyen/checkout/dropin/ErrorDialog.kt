// Stand-in for Adyen Checkout 5's com.adyen.checkout.dropin.ErrorDialog: the dialog a DropInServiceResult.Error may
// ask the drop-in to show (the app passes none).
package com.adyen.checkout.dropin

class ErrorDialog
