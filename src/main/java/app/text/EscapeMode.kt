package app.text

enum class EscapeMode {
    PLAIN {
        override fun escape(string: String): String {
            return string
        }
    },

    HTML {
        override fun escape(string: String): String {
            // Ampersands, angle brackets and quotes are escaped; ampersands first so entities are not doubled.
            return string.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;")
        }
    };

    abstract fun escape(string: String): String
}
