/*
 * Empty public class in the app package, declaring no fields or methods.
 */
package ralbenor.com.au.ralbenor;

public class DataBindingTriggerClass {}
