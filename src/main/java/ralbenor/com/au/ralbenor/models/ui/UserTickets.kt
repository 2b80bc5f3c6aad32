package ralbenor.com.au.ralbenor.models.ui

import android.os.Parcel
import android.os.Parcelable

data class UserTickets(
    val tickets: List<TicketDetails>
) : Parcelable {

    // Tickets are stored as a count followed by each ticket, without per-item null markers
    constructor(parcel: Parcel) : this(
        with(parcel) {
            // The count comes first, so an empty list is stored as a single 0. A negative count
            // from a mismatched parcel makes the ArrayList constructor throw.
            val size = readInt()
            val list = ArrayList<TicketDetails>(size)
            for (i in 0 until size) {
                // The creator is called directly rather than through a class loader, so items are
                // read with no type header.
                list.add(TicketDetails.createFromParcel(parcel))
            }
            list
        }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The list itself is non-null, so no presence flag precedes the size.
        dest.writeInt(tickets.size)
        tickets.forEach { it.writeToParcel(dest, flags) }
    }

    /**
     * Zero means no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    /**
     * Android finds the creator through a static field named CREATOR. The companion object's name
     * supplies that field.
     */
    companion object CREATOR : Parcelable.Creator<UserTickets> {

        override fun createFromParcel(parcel: Parcel) = UserTickets(parcel)

        /**
         * Creator.newArray must return an array of the requested size. arrayOfNulls fills every
         * slot with null.
         */
        override fun newArray(size: Int) = arrayOfNulls<UserTickets>(size)
    }

    /**
     * Only the String properties declared non-null are read with !!. A null at those positions
     * fails when the parcel is read, not when it is written.
     */
    data class TicketDetails(
        val ticketShareStatus: TicketShareStatus?,
        val ticketGroupId: String?,
        val ticketId: String?,
        val salt: String?,
        val productId: String,
        val orderId: String?,
        val orderLineId: String?,
        val orderDateTime: String,
        val product: ProductDetails?,
        val customer: CustomerDetails?,
        val seats: SeatDetails?,
        val isOwner: Boolean,
        val isReversed: Boolean,
        val dateReversed: String?,
        val isExchanged: Boolean,
        val isMarketplaceOrder: Boolean,
        val isTicketSold: Boolean,
        val restrictionPolicy: List<TicketRestriction>?,
        val isTicketOwnerShareRequested: Boolean,
        val isTicketOwnerShareAccepted: Boolean,
        val isTicketHolderShareAccepted: Boolean,
        val isTicketRestrictedOrSuppressed: Boolean,
        val isTicketRestricted: Boolean,
        val isTicketSuppressed: Boolean,
        val isTicketShareable: Boolean,
        val isEventCancelled: Boolean,
        val shouldShowRefundButton: Boolean,
        val shouldShowThirdPartyMessage: Boolean,
        val shouldShowTicketExchangeButton: Boolean,
        val isAddToGooglePassDisabledForProduct: Boolean,
        val displayReturnDate: String
    ) : Parcelable {

        /**
         * Reads must follow writeToParcel field for field, because a Parcel is positional. Adding,
         * removing or reordering a field on one side alone shifts every later value. Each nullable
         * nested object is preceded by an int that is 0 for null and nonzero for present.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else TicketShareStatus.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else ProductDetails.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else CustomerDetails.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else SeatDetails.createFromParcel(parcel),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else with(parcel) {
                // The count read here is the size written after the presence flag. A negative
                // value makes the ArrayList constructor throw.
                val length = readInt()
                val array = ArrayList<TicketRestriction>(length)
                for (i in 0 until length) {
                    array.add(TicketRestriction.createFromParcel(parcel))
                }
                array
            },
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString()!!
        )

        /**
         * Mirrors the secondary constructor's read order exactly. Booleans go out as ints 1/0 and
         * come back as true for any nonzero value.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                // Writes presence flag 1 and then the object, or a lone 0 when null.
                ticketShareStatus?.let {
                    writeInt(1)
                    it.writeToParcel(this, flags)
                } ?: writeInt(0)
                writeString(ticketGroupId)
                writeString(ticketId)
                writeString(salt)
                writeString(productId)
                writeString(orderId)
                writeString(orderLineId)
                writeString(orderDateTime)
                product?.let {
                    writeInt(1)
                    it.writeToParcel(this, flags)
                } ?: writeInt(0)
                customer?.let {
                    writeInt(1)
                    it.writeToParcel(this, flags)
                } ?: writeInt(0)
                seats?.let {
                    writeInt(1)
                    it.writeToParcel(this, flags)
                } ?: writeInt(0)
                writeInt(if (isOwner) 1 else 0)
                writeInt(if (isReversed) 1 else 0)
                writeString(dateReversed)
                writeInt(if (isExchanged) 1 else 0)
                writeInt(if (isMarketplaceOrder) 1 else 0)
                writeInt(if (isTicketSold) 1 else 0)
                // A null list is written as a single 0, and a present list as 1, then its size,
                // then each item. This keeps null and empty apart: null gives [0], an empty list
                // gives [1, 0], and two restrictions give [1, 2, r1, r2].
                restrictionPolicy?.let {
                    writeInt(1)
                    writeInt(it.size)
                    it.forEach { restriction -> restriction.writeToParcel(this, flags) }
                } ?: writeInt(0)
                writeInt(if (isTicketOwnerShareRequested) 1 else 0)
                writeInt(if (isTicketOwnerShareAccepted) 1 else 0)
                writeInt(if (isTicketHolderShareAccepted) 1 else 0)
                writeInt(if (isTicketRestrictedOrSuppressed) 1 else 0)
                writeInt(if (isTicketRestricted) 1 else 0)
                writeInt(if (isTicketSuppressed) 1 else 0)
                writeInt(if (isTicketShareable) 1 else 0)
                writeInt(if (isEventCancelled) 1 else 0)
                writeInt(if (shouldShowRefundButton) 1 else 0)
                writeInt(if (shouldShowThirdPartyMessage) 1 else 0)
                writeInt(if (shouldShowTicketExchangeButton) 1 else 0)
                writeInt(if (isAddToGooglePassDisabledForProduct) 1 else 0)
                writeString(displayReturnDate)
            }
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<TicketDetails> {

            override fun createFromParcel(parcel: Parcel) = TicketDetails(parcel)

            override fun newArray(size: Int) = arrayOfNulls<TicketDetails>(size)
        }
    }

    /**
     * Wire order is status, then a presence flag with the optional customer, then isHolder as a
     * 1/0 int.
     */
    data class TicketShareStatus(
        val status: String?,
        val customer: CustomerDetails?,
        val isHolder: Boolean
    ) : Parcelable {

        constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) null else CustomerDetails.createFromParcel(parcel),
            parcel.readInt() != 0
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeString(status)
                customer?.let {
                    writeInt(1)
                    it.writeToParcel(this, flags)
                } ?: writeInt(0)
                writeInt(if (isHolder) 1 else 0)
            }
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<TicketShareStatus> {

            override fun createFromParcel(parcel: Parcel) = TicketShareStatus(parcel)

            override fun newArray(size: Int) = arrayOfNulls<TicketShareStatus>(size)
        }
    }

    /**
     * Wire order is the id presence flag and value, then four nullable strings. writeString and
     * readString carry a null string themselves.
     */
    data class CustomerDetails(
        val id: Int?,
        val firstName: String?,
        val lastName: String?,
        val to: String?,
        val type: String?
    ) : Parcelable {

        /**
         * The first int is the presence flag for id. The second int is read only when that flag is
         * nonzero.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                // A nullable Int needs its own presence flag, since writeInt has no null form. An
                // id of 42 goes out as [1, 42] and a null id as [0].
                id?.let {
                    writeInt(1)
                    writeInt(it)
                } ?: writeInt(0)
                writeString(firstName)
                writeString(lastName)
                writeString(to)
                writeString(type)
            }
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<CustomerDetails> {

            override fun createFromParcel(parcel: Parcel) = CustomerDetails(parcel)

            override fun newArray(size: Int) = arrayOfNulls<CustomerDetails>(size)
        }
    }

    data class ProductDetails(
        val product_id: String?,
        val title: String?,
        val content_id: String?,
        val venueDescription: String,
        val displayDate: String,
        val displayImageUrl: String,
        val purchaseUrl: String
    ) : Parcelable {

        /**
         * The last four strings are non-null and read with !!. The first three may come back null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeString(product_id)
                writeString(title)
                writeString(content_id)
                writeString(venueDescription)
                writeString(displayDate)
                writeString(displayImageUrl)
                writeString(purchaseUrl)
            }
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<ProductDetails> {

            override fun createFromParcel(parcel: Parcel) = ProductDetails(parcel)

            override fun newArray(size: Int) = arrayOfNulls<ProductDetails>(size)
        }
    }

    data class SeatDetails(
        val section: String,
        val row: String,
        val name: String,
        val gate: String?,
        val door: String?,
        val isObstructed: Boolean,
        val locationComment: String?,
        val barcode: String?,
        val priceTypeName: String?,
        val priceTypeDescription: String?,
        val displayPriceCategoryName: String,
        val displayRow: String,
        val displaySeat: String,
        val displaySection: String,
        val displayDoorAisle: String
    ) : Parcelable {

        /**
         * The first three and the last five strings are non-null. The middle strings may be null,
         * with isObstructed as a 1/0 int between door and locationComment.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeString(section)
                writeString(row)
                writeString(name)
                writeString(gate)
                writeString(door)
                writeInt(if (isObstructed) 1 else 0)
                writeString(locationComment)
                writeString(barcode)
                writeString(priceTypeName)
                writeString(priceTypeDescription)
                writeString(displayPriceCategoryName)
                writeString(displayRow)
                writeString(displaySeat)
                writeString(displaySection)
                writeString(displayDoorAisle)
            }
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<SeatDetails> {

            override fun createFromParcel(parcel: Parcel) = SeatDetails(parcel)

            override fun newArray(size: Int) = arrayOfNulls<SeatDetails>(size)
        }
    }

    /**
     * Both fields go through writeString and readString as plain strings, so either may be null.
     */
    data class TicketRestriction(
        val type: String?,
        val message: String?
    ) : Parcelable {

        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeString(type)
                writeString(message)
            }
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<TicketRestriction> {

            override fun createFromParcel(parcel: Parcel) = TicketRestriction(parcel)

            override fun newArray(size: Int) = arrayOfNulls<TicketRestriction>(size)
        }
    }
}
