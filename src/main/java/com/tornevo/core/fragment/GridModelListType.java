/*
 * Gson type token for a list of GridModel, used to parse stored tiles.
 */
package com.tornevo.core.fragment;

import com.tornevo.core.model.GridModel;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class GridModelListType extends TypeToken<List<? extends GridModel>> {}
