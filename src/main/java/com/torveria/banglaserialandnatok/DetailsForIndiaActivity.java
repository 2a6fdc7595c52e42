package com.torveria.banglaserialandnatok;

/**
 * DetailsActivity for the India-only items under "ItemsIn".
 */
public class DetailsForIndiaActivity extends DetailsActivity {

    {
        node = "ItemsIn";
    }
}
