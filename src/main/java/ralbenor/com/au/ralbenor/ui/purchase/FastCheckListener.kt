package ralbenor.com.au.ralbenor.ui.purchase

/**
 * Host of the FastCheck flow as FastCheckMainViewModel holds it (setListener/getListener). The
 * view model only stores it; the host activity registers itself while it lives.
 */
interface FastCheckListener
