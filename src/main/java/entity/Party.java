package entity;

/** One side of a balance total (model.balance.Totals); its users need only the type. */
public interface Party {
}
