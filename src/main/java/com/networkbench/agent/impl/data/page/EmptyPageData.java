/*
 * Declares an empty class with no fields or methods.
 */
package com.networkbench.agent.impl.data.page;

public class EmptyPageData {
}
