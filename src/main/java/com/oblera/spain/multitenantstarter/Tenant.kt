/*
 * Enumerates the known tenants, each tied to a lowercase code string, and resolves a tenant back
 * from such a code. The code strings live as compile-time constants in the nested Code object, and
 * each enum entry takes its value from there.
 */
package com.oblera.spain.multitenantstarter

enum class Tenant(val code: String) {
    CARFACTORY_COCHES(Code.CARFACTORY_COCHES),
    CARFACTORY_MOTOS(Code.CARFACTORY_MOTOS),
    COCHES(Code.COCHES),
    CRM(Code.CRM),
    FOTOCASA(Code.FOTOCASA),
    HABITACLIA(Code.HABITACLIA),
    REAL_ESTATE(Code.REAL_ESTATE),
    INFOJOBS(Code.INFOJOBS),
    INFOJOBS_IT(Code.INFOJOBS_IT),
    INMOFACTORY(Code.INMOFACTORY),
    MILANUNCIOS(Code.MILANUNCIOS),
    MOTOS(Code.MOTOS),
    VIBBO(Code.VIBBO),
    WORKSI(Code.WORKSI),
    OTHER(Code.OTHER),
    EPRESELEC(Code.EPRESELEC),
    CROSS(Code.CROSS);

    /**
     * Because these are const vals, they can be used wherever Kotlin or Java requires a constant
     * expression, unlike the enum's code property.
     */
    object Code {
        const val CARFACTORY_COCHES = "carfactory_coches"
        const val CARFACTORY_MOTOS = "carfactory_motos"
        const val COCHES = "coches"
        const val CRM = "crm"
        const val FOTOCASA = "fotocasa"
        const val HABITACLIA = "habitaclia"
        const val REAL_ESTATE = "realestate"
        const val INFOJOBS = "infojobs"
        const val INFOJOBS_IT = "infojobs_it"
        const val INMOFACTORY = "inmofactory"
        const val MILANUNCIOS = "milanuncios"
        const val MOTOS = "motos"
        const val VIBBO = "vibbo"
        const val WORKSI = "worksi"
        const val OTHER = "other"
        const val EPRESELEC = "epreselec"
        const val CROSS = "cross"
    }

    companion object {
        /**
         * Trims and lowercases the input before comparing, so " Coches " resolves to COCHES. Any
         * code without a match throws IllegalArgumentException that quotes the original input.
         */
        @JvmStatic
        fun fromCode(code: String): Tenant =
            values().find { it.code == code.trim().toLowerCase() }
                ?: throw IllegalArgumentException("No tenant exist for code: '$code'.")
    }
}
