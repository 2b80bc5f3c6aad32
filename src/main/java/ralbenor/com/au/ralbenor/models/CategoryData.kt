/*
 * Models a paged list of categories, where each category names its show summaries and each show
 * carries links for basic, web, image and exhibition content. Each nested class is marked with
 * Keep so that code shrinkers leave it in place. The isNative and isWeb properties classify a show
 * by the first template that is either "basic" or "web", and each also requires its matching link
 * to be non-empty.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

@Keep
data class CategoryData (
    val data: OuterData
) {
    @Keep
    data class OuterData (

        // this is an array
        val categories: List<Category>?,

        // link object
        val links: SNPlinks?
    ) {
        @Keep
        data class SNPlinks(
            val self: String?,
            val next: String?,
            val prev: String?
        )

        @Keep
        data class Category (
            val data: Data?
        ) {
            @Keep
            data class Data (

                val name: String?,

                val showSummaries: List<ShowSummary>?,

                val links: SNPlinks?
            ) {

                @Keep
                data class ShowSummary (

                    val name: String,

                    val locations: List<String>?,

                    val firstPerformanceDate: String?,

                    val lastPerformanceDate: String?,

                    val templates: List<String>?,

                    val links: Links
                ) {

                    @Keep
                    data class Links (

                        val basic: String?,

                        val web: String?,

                        val image: String?,

                        val exhibition: String?
                    )

                    // The first template that is either native or web decides the kind of show
                    val isNative: Boolean
                        get() = templates?.firstOrNull { it == TEMPLATE_NATIVE || it == TEMPLATE_WEB }?.let {
                            it == TEMPLATE_NATIVE
                        } == true && links.basic?.isNotEmpty() == true

                    /**
                     * Both properties use the same first match, so they can never both be true;
                     * both are false when no template matches or the matching link is empty.
                     */
                    val isWeb: Boolean
                        get() = templates?.firstOrNull { it == TEMPLATE_NATIVE || it == TEMPLATE_WEB }?.let {
                            it == TEMPLATE_WEB
                        } == true && links.web?.isNotEmpty() == true

                    companion object {
                        private const val TEMPLATE_NATIVE = "basic"
                        private const val TEMPLATE_WEB = "web"
                    }
                }
            }
        }
    }
}
