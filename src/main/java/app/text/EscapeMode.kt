package app.text

enum class EscapeMode {
    PLAIN {
        override fun escape(string: String): String {
            return string
        }
    },

    HTML {
        override fun escape(string: String): String {
            // Only angle brackets are escaped; ampersands and quotes pass through unchanged.
            return string.replace("<", "&lt;").replace(">", "&gt;")
        }
    };

    abstract fun escape(string: String): String
}
