/*
 * Final subclass of BaseHolder whose private constructor stops instantiation from outside the
 * class.
 */
package app.core;

public final class AppConstants extends BaseHolder{

	private AppConstants(){
	}
	
}
