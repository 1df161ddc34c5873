package cmj.baselibrary.common;

/**
 * 契约视图的标记接口
 */
public interface ContractImpl {
}
