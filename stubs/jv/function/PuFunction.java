// Stand-in for the outside geometry library, which no registry serves: called members only.
package jv.function;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import jv.object.PsObject;

import net.objecthunter.exp4j.Expression;
import net.objecthunter.exp4j.ExpressionBuilder;

/**
 * Functions given as expressions of the variables u and v and of named parameters;
 * parsed and evaluated by exp4j.
 */
public class PuFunction extends PsObject {
	/** Names of the variables. */
	private static final String[] VARIABLES = {"u", "v"};
	/** Number of variables. */
	private final int m_numVars;
	/** Text of each expression. */
	private final String[] m_text;
	/** Parsed expressions, rebuilt when a text or a parameter name is added. */
	private final Expression[] m_expr;
	/** Values of the parameters by name. */
	private final Map<String, Double> m_parameter = new HashMap<>();

	/**
	 * @param numVars  number of variables, at most two.
	 * @param numFuncs number of functions.
	 */
	public PuFunction(int numVars, int numFuncs) {
		m_numVars = numVars;
		m_text = new String[numFuncs];
		m_expr = new Expression[numFuncs];
	}

	public int getNumFunctions() {
		return m_text.length;
	}

	public void setExpression(String expression, int ind) {
		m_text[ind] = expression;
		m_expr[ind] = null;
	}

	public void addParameter(String name, double value) {
		m_parameter.put(name, value);
		Arrays.fill(m_expr, null);
	}

	public void setParameter(String name, double value) {
		m_parameter.put(name, value);
	}

	/**
	 * Evaluate function ind at the given values of the variables.
	 */
	public double eval(int ind, double... var) {
		if (m_expr[ind] == null)
			m_expr[ind] = new ExpressionBuilder(m_text[ind])
				.variables(Arrays.copyOf(VARIABLES, m_numVars))
				.variables(m_parameter.keySet())
				.build();
		m_expr[ind].setVariables(m_parameter);
		for (int i=0; i<m_numVars; i++)
			m_expr[ind].setVariable(VARIABLES[i], var[i]);
		return m_expr[ind].evaluate();
	}
}
