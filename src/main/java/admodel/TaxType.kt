package admodel

/** Whether a dealer's price includes the value-added tax (IVA, or IGIC in the Canary Islands). */
enum class TaxType { IVA_INCLUDED, IVA_NOT_INCLUDED, IGIC_INCLUDED, IGIC_NOT_INCLUDED, NOT_VALUE }
