/*
 * Unchecked exception with no added state, marked deprecated.
 */
package co.seldarel.squadr.customs.pagination;

@Deprecated
public class PagingException extends RuntimeException {
}
