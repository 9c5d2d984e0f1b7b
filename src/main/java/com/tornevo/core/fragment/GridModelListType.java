package com.tornevo.core.fragment;

import com.tornevo.core.model.GridModel;

import java.util.List;

import reflect.TypeCapture;

/**
 * Captures List<? extends GridModel> as a runtime Type for JSON parsing.
 */
public final class GridModelListType extends TypeCapture<List<? extends GridModel>> {}
