// Backend stand-in, browsing area (API.searchResults, API.getCategoryData, API.fetchShowDetails): keeps a small
// catalogue of shows, venues and performances and answers the paged search (keyword, dates, location, size,
// cursor as the app fills them into the config's URLs), the category feeds of the dashboard tabs and the show
// details, shaped like the app's models SearchResultsModel, CategoryData and ShowDetails.
package ralbenor.backend

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class BrowseArea : Area {
    private lateinit var server: BackendServer

    class Performance(val id: String, val start: String, val whenText: String)
    class Venue(val code: String, val name: String, val city: String, val state: String, val lat: Double, val lng: Double, val performances: List<Performance>)
    /**
     * [native] shows open in the app (template "basic"), the others on the web (template "web"); [news] is the
     * show's alert message and [video] the path of its video, if it has them.
     */
    class Show(
        val id: String, val name: String, val genre: String, val description: String, val native: Boolean, val featured: Boolean, val venues: List<Venue>,
        val news: String? = null, val video: String? = null,
    )

    /** The catalogue; tests may add shows (then call [register] routes again through [addShow]). */
    val shows = mutableListOf<Show>()

    override fun register(server: BackendServer) {
        this.server = server
        val year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1
        val arena = { perfs: List<Performance> -> Venue("ARN", "Harbour Arena", "Sydney", "NSW", -33.86, 151.2, perfs) }
        val hall = { perfs: List<Performance> -> Venue("HAL", "River Hall", "Melbourne", "VIC", -37.81, 144.96, perfs) }
        listOf(
            Show("rock-night", "Rock Night", "Music", "A night of loud guitars.", true, true,
                listOf(arena(listOf(Performance("rn1", "$year-03-01T09:00:00Z", "Sat 1 Mar"), Performance("rn2", "$year-03-02T09:00:00Z", "Sun 2 Mar"))),
                    hall(listOf(Performance("rn3", "$year-04-05T09:00:00Z", "Sat 5 Apr")))),
                news = "Doors open at 6pm.", video = "videos/rock-night.mp4"),
            Show("swan-lake", "Swan Lake", "Ballet", "The classic ballet.", false, true,
                listOf(hall(listOf(Performance("sl1", "$year-05-10T08:00:00Z", "Sat 10 May"))))),
            Show("comedy-gala", "Comedy Gala", "Comedy", "Stand-up from the best.", true, false,
                listOf(arena(listOf(Performance("cg1", "$year-06-01T10:00:00Z", "Sun 1 Jun"))))),
        ).forEach { addShow(it) }
        // 70 small club gigs, so that a search has more than one page (the app asks {size}=60 at a time).
        for (i in 1..70) addShow(Show("gig-$i", "Club Gig $i", "Music", "Gig number $i.", false, false,
            listOf(Venue("CLB", "Corner Club", "Sydney", "NSW", -33.88, 151.21, listOf(Performance("g$i", "$year-07-%02dT10:00:00Z".format(i % 28 + 1), "July")))))
        )
        server.route("GET", "search/dynamic") { call -> Reply.ok(search(call.query)) }
        server.route("GET", "shows/featured") { Reply.ok(category("Featured", shows.filter { it.featured })) }
        server.route("GET", "shows/nearby") { Reply.ok(category("Nearby", shows.filter { !it.featured }.take(5))) }
    }

    fun addShow(show: Show) {
        shows += show
        server.route("GET", "shows/${show.id}") { Reply.ok(details(show)) }
    }

    private fun iso() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }

    fun purchaseUrl(p: Performance) = server.baseUrl + "web/purchase/" + p.id
    fun shareUrl(p: Performance) = server.baseUrl + "web/purchase/" + p.id + "/share"
    fun webUrl(show: Show) = server.baseUrl + "web/shows/" + show.id
    fun detailsUrl(show: Show) = server.baseUrl + "shows/" + show.id

    /**
     * One hit per performance. q: keyword ('quoted' as the app sends it) matched in title, genre, description or
     * venue; from/to: ISO dates bounding the performance start; lat/lng: nearest venues first; size and cursor
     * ("initial" or the offset the previous page returned) page the hits.
     */
    fun search(query: Map<String, String>): Map<String, Any?> {
        val keyword = query["q"]?.trim('\'', ' ')?.takeIf { it.isNotEmpty() && !it.startsWith("{") }
        val from = query["from"]?.let { runCatching { iso().parse(it) }.getOrNull() }
        val to = query["to"]?.let { runCatching { iso().parse(it) }.getOrNull() }
        val lat = query["lat"]?.toDoubleOrNull()
        val lng = query["lng"]?.toDoubleOrNull()
        var hits = shows.flatMap { show -> show.venues.flatMap { venue -> venue.performances.map { Triple(show, venue, it) } } }
            .filter { (show, venue, _) ->
                keyword == null || listOf(show.name, show.genre, show.description, venue.name, venue.city).any { it.contains(keyword, true) }
            }
            .filter { (_, _, p) -> val d = iso().parse(p.start); (from == null || !d.before(from)) && (to == null || !d.after(to)) }
        if (lat != null && lng != null) hits = hits.sortedBy { (_, v, _) -> (v.lat - lat) * (v.lat - lat) + (v.lng - lng) * (v.lng - lng) }
        val size = query["size"]?.toIntOrNull() ?: 20
        val start = query["cursor"]?.toIntOrNull() ?: 0
        val page = hits.drop(start).take(size)
        return mapOf(
            "status" to mapOf("rid" to "r" + System.nanoTime(), "time-ms" to "1"),
            "hits" to mapOf(
                "found" to hits.size, "start" to start, "cursor" to (start + page.size).toString(),
                "hit" to page.map { (show, venue, p) ->
                    mapOf("id" to p.id, "fields" to mapOf(
                        "genre" to listOf(show.genre), "venue_state" to venue.state, "venue_timezone" to 10.0, "venue_city" to venue.city,
                        "title" to show.name, "venue_address" to "1 ${venue.name} Way", "when" to p.whenText, "use_when_dates" to "False",
                        "thumbnail" to "${show.id}-thumb.jpg", "large_image" to "${show.id}-large.jpg", "feature_image" to "${show.id}.jpg",
                        "description" to show.description, "show_id" to show.id, "venue_location" to "${venue.lat},${venue.lng}",
                        "venue_code" to venue.code, "venue_postcode" to "2000", "date" to p.start, "purchase" to purchaseUrl(p),
                        "venue_name" to venue.name, "content_id" to show.id,
                    ))
                },
            ),
        )
    }

    fun category(name: String, list: List<Show>): Map<String, Any?> = mapOf(
        "data" to mapOf(
            "categories" to listOf(mapOf("data" to mapOf(
                "name" to name,
                "links" to mapOf("self" to null, "next" to null, "prev" to null),
                "showSummaries" to list.map { show ->
                    val starts = show.venues.flatMap { v -> v.performances.map { it.start } }.sorted()
                    mapOf(
                        "name" to show.name, "locations" to show.venues.map { it.city },
                        "firstPerformanceDate" to starts.first(), "lastPerformanceDate" to starts.last(),
                        "templates" to listOf(if (show.native) "basic" else "web"),
                        "links" to mapOf("basic" to detailsUrl(show), "web" to webUrl(show), "image" to "${show.id}.jpg", "exhibition" to null),
                    )
                },
            ))),
            "links" to mapOf("self" to null, "next" to null, "prev" to null),
        ),
    )

    fun details(show: Show): Map<String, Any?> = mapOf(
        "data" to mapOf(
            "name" to show.name, "description" to show.description, "alertMessage" to show.news,
            "venues" to show.venues.map { v ->
                mapOf("name" to v.name, "city" to v.city, "state" to v.state, "latitude" to v.lat, "longitude" to v.lng,
                    "performances" to v.performances.map { p ->
                        mapOf("startTimestamp" to p.start, "use_when_dates" to "False", "when" to p.whenText,
                            "links" to mapOf("purchase" to purchaseUrl(p), "share" to shareUrl(p)))
                    })
            },
        ),
        "links" to mapOf("video" to show.video?.let { server.baseUrl + it }),
    )

}
