#!/usr/bin/env python3
"""Prints the flat dependency closure of androidx-style roots as sorted G:A:V:ext lines.

Maven cannot walk androidx POMs (AARs named as jars, Kotlin Multiplatform root names, exact
ranges), so this reads Gradle module metadata like Gradle does: the java-runtime variant
(androidJvm, then jvm), `available-at` redirects and dependency constraints; POMs where no
.module exists. Highest version wins. Run only when versions change, then feed the output to
gen-libs-pom.py.   usage: resolve-aars.py $(cat tools/aar-roots.txt) | tools/gen-libs-pom.py
"""
import json, re, sys, urllib.request, xml.etree.ElementTree as ET

REPO = 'https://repo1.maven.org/maven2'
cache = {}


def fetch(g, a, v, ext):
    url = f"{REPO}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"
    if url not in cache:
        try:
            cache[url] = urllib.request.urlopen(url, timeout=60).read().decode()
        except Exception:
            cache[url] = None
    return cache[url]


def vkey(v):
    parts = re.split(r'[.-]', v)
    rank = {'alpha': 0, 'beta': 1, 'rc': 2}
    out = []
    for p in parts:
        m = re.match(r'([a-z]+)(\d*)', p.lower())
        if p.isdigit():
            out.append((3, int(p)))
        elif m and m.group(1) in rank:
            out.append((rank[m.group(1)], int(m.group(2) or 0)))
        else:
            out.append((3, 0))
    return out + [(3, -1)]


def version_of(spec):
    if isinstance(spec, str):
        return spec.strip('[]()').split(',')[0]
    for k in ('strictly', 'requires', 'prefer'):
        if spec.get(k):
            return spec[k].strip('[]()').split(',')[0]
    return None


def variant(mod):
    runtime = [x for x in mod.get('variants', [])
               if x.get('attributes', {}).get('org.gradle.usage') == 'java-runtime'
               and x.get('attributes', {}).get('org.gradle.category', 'library') == 'library']
    for plat in ('androidJvm', 'jvm', None):
        for x in runtime:
            if x.get('attributes', {}).get('org.jetbrains.kotlin.platform.type') == plat:
                return x
    return runtime[0] if runtime else None


def describe(g, a, v):
    """(redirect GAV or None, ext, deps [(g,a,v)], constraints [(g,a,v)])"""
    text = fetch(g, a, v, 'module')
    if text:
        var = variant(json.loads(text))
        if var is not None:
            at = var.get('available-at')
            if at:
                return (at['group'], at['module'], at['version']), None, [], []
            ext = 'aar' if any(f['name'].endswith('.aar') for f in var.get('files', [])) else 'jar'
            deps = [(d['group'], d['module'], version_of(d.get('version', {})))
                    for d in var.get('dependencies', [])
                    if d.get('attributes', {}).get('org.gradle.category') not in ('platform', 'enforced-platform')]
            cons = [(d['group'], d['module'], version_of(d.get('version', {})))
                    for d in var.get('dependencyConstraints', [])]
            return None, ext, [d for d in deps if d[2]], [c for c in cons if c[2]]
    text = fetch(g, a, v, 'pom')
    if text is None:
        sys.exit(f'missing from the repository: {g}:{a}:{v}')
    text = re.sub(r'\sxmlns="[^"]+"', '', text, count=1)
    pom = ET.fromstring(text)
    props = {'project.version': v, 'pom.version': v, 'project.groupId': g}
    for p in pom.findall('properties/*'):
        props[p.tag] = (p.text or '').strip()
    sub = lambda s: re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s or '')
    ext = 'aar' if (pom.findtext('packaging') or 'jar') == 'aar' else 'jar'
    deps = []
    for d in pom.findall('dependencies/dependency'):
        if d.findtext('scope', 'compile') not in ('compile', 'runtime') or d.findtext('optional') == 'true':
            continue
        dv = sub(d.findtext('version'))
        if dv:
            deps.append((sub(d.findtext('groupId')), sub(d.findtext('artifactId')), version_of(dv)))
    return None, ext, deps, []


def resolve(roots):
    chosen = {}     # (g, a) -> version
    floor = {}      # constraint minimums
    ext = {}
    changed = True
    for r in roots:
        g, a, v = r.split(':')
        chosen[(g, a)] = v
    while changed:
        changed = False
        for (g, a), v in list(chosen.items()):
            redirect, e, deps, cons = describe(g, a, v)
            if redirect:
                deps = [redirect]
            else:
                ext[(g, a)] = e
            for dg, da, dv in deps + [c for c in cons if (c[0], c[1]) in chosen]:
                if dg == 'org.jetbrains.kotlin':
                    continue
                if (dg, da) not in chosen or vkey(dv) > vkey(chosen[(dg, da)]):
                    chosen[(dg, da)] = dv
                    changed = True
            for cg, ca, cv in cons:
                if vkey(cv) > vkey(floor.get((cg, ca), '0')):
                    floor[(cg, ca)] = cv
                    if (cg, ca) in chosen and vkey(cv) > vkey(chosen[(cg, ca)]):
                        chosen[(cg, ca)] = cv
                        changed = True
    return sorted(f'{g}:{a}:{v}:{ext[(g, a)]}' for (g, a), v in chosen.items() if (g, a) in ext)


if __name__ == '__main__':
    print('\n'.join(resolve(sys.argv[1:])))
