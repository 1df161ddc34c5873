/*
 * Empty marker interface with no methods.
 */
package cmj.baselibrary.common;

public interface ContractImpl {
}
