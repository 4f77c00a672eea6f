package com.oblera.formrepository.form.mapper

import com.oblera.formbuilder.entities.Constraint
import com.oblera.formrepository.entities.ConstraintDto

object ConstraintMapper {
    /** Constraints without a type are dropped; null stays null, so the field keeps its own. */
    @JvmStatic
    fun map(constraints: List<ConstraintDto>?): List<Constraint>? =
        constraints?.mapNotNull { dto -> dto.type?.let { Constraint(it, dto.value, dto.message.orEmpty()) } }
}
