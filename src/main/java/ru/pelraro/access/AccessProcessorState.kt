/*
 * Empty state class; an instance holds no fields and no behaviour.
 */
package ru.pelraro.access

class AccessProcessorState
