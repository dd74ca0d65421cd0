package com.quanerex.android.commons.core.i18n.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.tortadex.driver.R;
import com.quanerex.android.commons.serialization.annotations.Model;

/**
 * Enumeration for the different currency types.
 */
@Model
public enum Currency {

    /** Currency of Brasil Real. */
    REAL(
        "BRL",
        "Real",
        R.string.commons_core_currency_real_singular,
        R.string.commons_core_currency_real_plural,
        R.string.commons_core_decimal_currency_centavo_singular,
        R.string.commons_core_decimal_currency_centavo_plural,
        "R$",
        2,
        0, false),
    /** Currency of Uruguay Peso Uruguayo. */
    PESO_URUGUAYO(
        "UYU",
        "Peso Uruguayo",
        R.string.commons_core_currency_peso_singular,
        R.string.commons_core_currency_peso_plural,
        R.string.commons_core_decimal_currency_centimo_singular,
        R.string.commons_core_decimal_currency_centimo_plural,
        "$",
        2,
        0, false),
    /** Currency of Chile Peso Chileno. */
    PESO_CHILENO(
        "CLP",
        "Peso Chileno",
        R.string.commons_core_currency_peso_singular,
        R.string.commons_core_currency_peso_plural,
        R.string.commons_core_decimal_currency_centavo_singular,
        R.string.commons_core_decimal_currency_centavo_plural,
        "$",
        0,
        0, false),
    /** Currency of México Peso Mexicano. */
    PESO_MEXICANO(
        "MXN",
        "Peso Mexicano",
        R.string.commons_core_currency_peso_singular,
        R.string.commons_core_currency_peso_plural,
        R.string.commons_core_decimal_currency_centavo_singular,
        R.string.commons_core_decimal_currency_centavo_plural,
        "$",
        2,
        0, false),

    /** Currency of República Dominicana Peso Dominicano. */
    PESO_DOMINICANO(
        "DOP",
        "Peso Dominicano",
        R.string.commons_core_currency_peso_singular,
        R.string.commons_core_currency_peso_plural,
        R.string.commons_core_decimal_currency_centavo_singular,
        R.string.commons_core_decimal_currency_centavo_plural,
        "$",
        2,
        0, false),

    /** Currency of Panamá Balboa. */
    BALBOA(
        "PAB",
        "Balboa",
        R.string.commons_core_currency_balboa_singular,
        R.string.commons_core_currency_balboa_plural,
        R.string.commons_core_decimal_currency_centesimo_singular,
        R.string.commons_core_decimal_currency_centesimo_plural,
        "B/.",
        2,
        0, false),

    /** Currency of Colombia Peso Colombiano. */
    PESO_COLOMBIANO(
        "COP",
        "Peso Colombiano",
        R.string.commons_core_currency_peso_singular,
        R.string.commons_core_currency_peso_plural,
        R.string.commons_core_decimal_currency_centavo_singular,
        R.string.commons_core_decimal_currency_centavo_plural,
        "$",
        0,
        0, false),

    /** Currency of Venezuela Bolivar Soberano. */
    BOLIVAR_SOBERANO(
        "VES",
        "Bolivar soberano",
        R.string.commons_core_currency_bolivar_singular,
        R.string.commons_core_currency_bolivar_plural,
        R.string.commons_core_decimal_currency_centavo_singular,
        R.string.commons_core_decimal_currency_centavo_plural,
        "Bs.",
        2,
        0, false),

    /** Currency of Venezuela Bolivar Fuerte. */
    BOLIVAR_FUERTE(
        "VEF",
        "Bolivar fuerte",
        R.string.commons_core_currency_bolivar_singular,
        R.string.commons_core_currency_bolivar_plural,
        R.string.commons_core_decimal_currency_centavo_singular,
        R.string.commons_core_decimal_currency_centavo_plural,
        "Bs.",
        2,
        0, false),

    /** Currency of Perú Soles. */
    SOLES(
        "PEN",
        "Soles",
        R.string.commons_core_currency_sol_singular,
        R.string.commons_core_currency_sol_plural,
        R.string.commons_core_decimal_currency_centimo_singular,
        R.string.commons_core_decimal_currency_centimo_plural,
        "S/",
        2,
        0, false),

    /** Currency of Costa Rica colones (colón). */
    COLONES(
        "CRC",
        "Colones",
        R.string.commons_core_currency_colon_singular,
        R.string.commons_core_currency_colon_plural,
        R.string.commons_core_decimal_currency_centimo_singular,
        R.string.commons_core_decimal_currency_centimo_plural,
        "\u00a2",
        2,
        0, false),

    /** Currency of Argentina Peso Argentino. */
    PESO_ARGENTINO(
        "ARS",
        "Peso Argentino",
        R.string.commons_core_currency_peso_singular,
        R.string.commons_core_currency_peso_plural,
        R.string.commons_core_decimal_currency_centavo_singular,
        R.string.commons_core_decimal_currency_centavo_plural,
        "$",
        2,
        0, false),

    /** Currency of Chile Unidad de Fomento. */
    UNIDAD_DE_FOMENTO(
        "CLF",
        "Unidad de Fomento",
        R.string.commons_core_currency_fomento_singular,
        R.string.commons_core_currency_fomento_plural,
        R.string.commons_core_decimal_currency_centavo_singular,
        R.string.commons_core_decimal_currency_centavo_plural,
        "UF",
        2,
        0, false),

    /** Currency of United States. Dollar. */
    DOLLAR(
        "USD",
        "Dolar",
        R.string.commons_core_currency_dollar_singular,
        R.string.commons_core_currency_dollar_plural,
        R.string.commons_core_decimal_currency_centavo_singular,
        R.string.commons_core_decimal_currency_centavo_plural,
        "U$S",
        2,
        0, false),

    /** Currency of Bolivia Boliviano. */
    BOLIVIANO(
        "BOB",
        "Boliviano",
        R.string.commons_core_currency_boliviano_singular,
        R.string.commons_core_currency_boliviano_plural,
        R.string.commons_core_decimal_currency_centavo_singular,
        R.string.commons_core_decimal_currency_centavo_plural,
        "Bs",
        2,
        0, false),

    /** Currency of Paraguay Guaraní. */
    GUARANI(
        "PYG",
        "Guaran\u00ed",
        R.string.commons_core_currency_guarani_singular,
        R.string.commons_core_currency_guarani_plural,
        R.string.commons_core_decimal_currency_centimo_singular,
        R.string.commons_core_decimal_currency_centimo_plural,
        "\u20b2",
        0,
        0, false),

    /** Currency of Guatemala Quetzal Guatemalteco. */
    QUETZAL(
        "GTQ",
        "Quetzal Guatemalteco",
        R.string.commons_core_currency_quatzal_singular,
        R.string.commons_core_currency_quatzal_plural,
        R.string.commons_core_decimal_currency_centavo_singular,
        R.string.commons_core_decimal_currency_centavo_plural,
        "Q",
        2,
        0, false),

    /** Currency of Honduras Lempira (Hnl). */
    LEMPIRA(
        "HNL",
        "Lempira",
        R.string.commons_core_currency_lempira_singular,
        R.string.commons_core_currency_lempira_plural,
        R.string.commons_core_decimal_currency_centavo_singular,
        R.string.commons_core_decimal_currency_centavo_plural,
        "L",
        0,
        0, false),

    /** Currency of Nicaragua Córdoba. */
    CORDOBA(
        "NIO",
        "C\u00f3rdoba",
        R.string.commons_core_currency_cordoba_singular,
        R.string.commons_core_currency_cordoba_plural,
        R.string.commons_core_decimal_currency_centavo_singular,
        R.string.commons_core_decimal_currency_centavo_plural,
        "C$",
        0,
        0, false),

    /** Currency of Unidad Monetaria Europea. */
    EURO(
        "EUR",
        "Euros",
        R.string.commons_core_currency_euro_singular,
        R.string.commons_core_currency_euro_plural,
        R.string.commons_core_decimal_currency_cent_singular,
        R.string.commons_core_decimal_currency_cent_plural,
        "",
        0,
        0, false),

    /** Currency of Cuba. **/
    CUBAN(
        "CUC",
        "",
        R.string.commons_core_currency_cubano_singular,
        R.string.commons_core_currency_cubano_plural,
        R.string.commons_core_decimal_currency_centavo_singular,
        R.string.commons_core_decimal_currency_centavo_plural,
        "",
        0,
        0, false),

    /** Bitcoin. */
    BITCOIN(
        "BTC",
        "",
        R.string.commons_core_empty_string,
        R.string.commons_core_empty_string,
        R.string.commons_core_empty_string,
        R.string.commons_core_decimal_currency_bitcoin,
        "BTC",
        8,
        R.drawable.commons_core_currency_btc, true),

    /** Ethereum. */
    ETHEREUM(
        "ETH",
        "",
        R.string.commons_core_empty_string,
        R.string.commons_core_empty_string,
        R.string.commons_core_empty_string,
        R.string.commons_core_decimal_currency_eth,
        "ETH",
        8,
        R.drawable.commons_core_currency_eth, true),

    /** Platform coin. */
    MERCADO_COIN(
        "MCN",
        "",
        R.string.commons_core_empty_string,
        R.string.commons_core_empty_string,
        R.string.commons_core_empty_string,
        R.string.commons_core_decimal_currency_meli,
        "MCN",
        8,
        R.drawable.commons_core_currency_meli, true),

    /** Stable coin. */
    STABLE_COIN(
        "USDP",
        "",
        R.string.commons_core_empty_string,
        R.string.commons_core_empty_string,
        R.string.commons_core_empty_string,
        R.string.commons_core_decimal_currency_usdp,
        "USDP",
        8,
        R.drawable.commons_core_currency_usdp, true);


    /** The id. */
    private final String id;

    /** The description. */
    private final String description;

    /** The singular description. */
    private final int singularDescription;

    /** The plural description. */
    private final int pluralDescription;

    /** The decimal singular description. */
    private final int decimalSingularDescription;

    /** The decimal plural description. */
    private final int decimalPluralDescription;

    /** The symbol. */
    private final String symbol;

    /** The decimal places. */
    private final int decimalPlaces;

    /** The icon. */
    private final int icon;

    /** Whether this currency is a cryptocurrency. */
    private final boolean isCrypto;

    /**
     * Constructs a new enum with the given fields. It is only intended to be used by this enum.
     *
     * @param id the id
     * @param description the description
     * @param singularDescription the singular description
     * @param pluralDescription the plural description
     * @param decimalSingularDescription the decimal singular description
     * @param decimalPluralDescription the decimal plural description
     * @param symbol the symbol
     * @param decimalPlaces the decimalPlaces
     * @param icon the icon, or 0 if none
     * @param isCrypto if this currency is a cryptocurrency
     */
    Currency(
        final String id, final String description,
        @StringRes final int singularDescription, @StringRes final int pluralDescription,
        @StringRes final int decimalSingularDescription, @StringRes final int decimalPluralDescription,
        final String symbol, final int decimalPlaces, @DrawableRes final int icon, final boolean isCrypto) {
        // Stores the resource ids as given. Nothing is resolved here, so a Context is needed later
        // to turn them into text or drawables.
        this.id = id;
        this.description = description;
        this.singularDescription = singularDescription;
        this.pluralDescription = pluralDescription;
        this.decimalSingularDescription = decimalSingularDescription;
        this.decimalPluralDescription = decimalPluralDescription;
        this.symbol = symbol;
        // Digits after the decimal point: 0 for CLP, COP, PYG, HNL, NIO, EUR and CUC, 8 for the
        // crypto entries, and 2 for the rest. One unit splits into 10^decimalPlaces steps, e.g. 2
        // gives 100 and 8 gives 100,000,000.
        this.decimalPlaces = decimalPlaces;
        // 0 means no icon. Only the four entries with isCrypto true pass a drawable, so check for
        // 0 before loading it as a resource.
        this.icon = icon;
        this.isCrypto = isCrypto;
    }


    /**
     * To find the currency associated with the id.
     *
     * @param id the id of the currency.
     * @return the currency that matches the given id or null if no currency
     *         matches the id.
     */
    public static Currency get(final String id) {
        // Linear scan over every constant. values() returns a fresh array on each call, so every
        // lookup allocates.
        for (Currency currency : values()) {
            // The comparison is case-sensitive and calls equals on the constant's id, which is
            // never null, so a null argument simply finds no match.
            if (currency.id.equals(id)) {
                // Ids are unique among the constants, so at most one entry can match.
                return currency;
            }
        }
        // Unknown, null or differently cased ids end here, so callers must handle a null result.
        return null;
    }

    public int getDecimalPlaces() {
        // Number of fraction digits for this currency, from 0 up to 8 among the entries above.
        return this.decimalPlaces;
    }

    /**
     * Get the plural description resource of the currency's decimal unit
     *
     * @return plural description resource of the decimal unit
     */
    public int getDecimalPluralDescription() {
        // For the crypto entries this is the only description resource that is not the shared
        // empty-string resource.
        return this.decimalPluralDescription;
    }

    /**
     * Get the singular description resource of the currency's decimal unit
     *
     * @return singular description resource of the decimal unit
     */
    public int getDecimalSingularDescription() {
        // Many fiat entries share the same resource, and the crypto entries return the shared
        // empty-string resource.
        return this.decimalSingularDescription;
    }

    /**
     * Gets the description of the currency.
     *
     * @return The description of the currency.
     */
    public String getDescription() {
        // Plain text, not a resource id. It is empty for CUBAN and the crypto entries.
        return this.description;
    }

    public int getIcon() {
        // Drawable resource id, or 0 for every entry that is not a cryptocurrency.
        return this.icon;
    }

    /**
     * Returns the code assigned as Id for this Currency.
     *
     * @return the currency's identifier
     */
    public String getId() {
        // This is the key matched by get, and get(c.getId()) always returns c because ids are
        // unique. It is not always three letters, e.g. USDP.
        return this.id;
    }

    public int getPluralDescription() {
        // String resource id, not text. Several currencies share one; all the peso entries use the
        // same pair.
        return this.pluralDescription;
    }

    public int getSingularDescription() {
        // String resource id, shared like the plural one; the crypto entries return the shared
        // empty-string resource.
        return this.singularDescription;
    }

    /**
     * Returns the symbol for this Currency.
     *
     * @return the currency's symbol
     */
    public String getSymbol() {
        // Not unique: several entries use "$", and EURO and CUBAN have an empty symbol, so the
        // symbol alone cannot identify a currency.
        return this.symbol;
    }

    public boolean isCrypto() {
        // True only for BITCOIN, ETHEREUM, MERCADO_COIN and STABLE_COIN. These are the same
        // entries that have 8 decimal places and a non-zero icon.
        return this.isCrypto;
    }
}
