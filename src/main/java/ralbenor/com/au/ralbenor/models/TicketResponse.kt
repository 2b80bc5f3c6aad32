/*
 * Immutable data classes that hold a ticket-order response: the response holds orders, each order
 * holds order lines, and an order line may carry a performance with its seats. The only logic
 * counts seats whose reversed flag is false, per order line and per order, and a null performance
 * counts as zero. Every class is marked @Keep so that code shrinking does not strip or rename it.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

@Keep
data class TicketResponse(
    val totalCount: Double,
    val orders: List<Order>
) {
    @Keep
    data class Order(
            val id: String,
            val date: String,
            val total: Double,
            val orderlines: List<OrderLine>
        ) {
        /**
         * Gives the same result as summing OrderLine.numberOfValidSeats over the lines: for
         * example, a line with three seats (one reversed) plus a line with no performance gives 2
         * + 0 = 2.
         */
        fun numberOfValidSeats(): Int = orderlines.sumOf { it.performance?.seats?.filter { seat -> !seat.reversed }?.size ?: 0 }
    }

    @Keep
    data class OrderLine(
        val id: String,
        val date: String,
        val productId: String,
        val productType: String,
        val customer: Customer,
        val admissions: List<Admission>,
        val deliveryMethods: List<DeliveryMethod>,
        val performance: Performance?
    ) {
        /**
         * Seats flagged reversed are left out of the count.
         */
        fun numberOfValidSeats(): Int =  performance?.seats?.count { !it.reversed } ?: 0

        @Keep
        data class Admission(
            val priceCategoryCode: String,
            val priceCategory: String,
            val priceTypeCode: String,
            val priceType: String,
            val quantity: Double,
            val admits: Double,
            val price: Double,
            val faceValue: Double
        )

        @Keep
        data class DeliveryMethod(val code: String, val name: String)

        @Keep
        data class Performance(val pricingSource: String, val seats: List<Seat>) {

            @Keep
            data class Seat(
                val orderlineItemId: String,
                val generalAdmission: Boolean,
                val section: String,
                val row: String,
                val name: String,
                val priceCategoryCode: String,
                val priceCategory: String,
                val priceTypeCode: String,
                val priceType: String,
                val paxNumber: String,
                val barcode: String,
                val obstructed: Boolean,
                val reversed: Boolean,
                val ticketUrl: String,
                val customer: Customer,
                val ticketDelivery: TicketDelivery
            ) {
                @Keep
                data class TicketDelivery(val status: String)
            }
        }
    }

    /**
     * Shared by OrderLine and Seat, so both carry a customer id.
     */
    @Keep
    data class Customer(val id: String)
}
