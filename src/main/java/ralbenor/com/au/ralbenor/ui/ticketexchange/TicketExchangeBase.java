/*
 * Declares an empty abstract type with no fields or methods.
 */
package ralbenor.com.au.ralbenor.ui.ticketexchange;

public abstract class TicketExchangeBase {}
