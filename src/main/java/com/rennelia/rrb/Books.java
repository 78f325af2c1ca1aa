/*
 * Holds one book entry: a name, description, URL and an int image value, all public and set once
 * by the constructor.
 */
package com.rennelia.rrb;

public class Books {

	public int bookImage;
	public String bookName;
	public String bookDesc;
	public String bookUrl;

	public Books(String bookName, String bookDesc, String bookUrl, int bookImage) {
		super();
		this.bookName = bookName;
		this.bookDesc = bookDesc;
		this.bookUrl = bookUrl;
		this.bookImage = bookImage;
	}

}
